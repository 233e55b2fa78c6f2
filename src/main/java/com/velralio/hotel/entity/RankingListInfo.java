package com.velralio.hotel.entity;

import java.io.Serializable;

public class RankingListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String level;
    private String levelId;
    private String levelName;
    private int rank;
    private String name;
    private int type;
    private String jumpLink;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getJumpLink() {
        return jumpLink;
    }



    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }
}
