package com.velralio.videoeditor.videoselector;

import java.io.Serializable;

/**
 * 选择视频/图片的设置：选择类型、是否由拍摄进入、点评的酒店 id。随 intent 的
 * "PictureSelectorConfig" 交给各选择页面。
 */
public class PictureSelectionConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public int chooseMode;
    public boolean camera;
    public String hotelid;
}
