package com.velralio.hotel.entity;

import java.io.Serializable;

public class SmallImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String videoPath;
    private String path;

    public int getType() {
        return type;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPath() {
        return path;
    }

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
