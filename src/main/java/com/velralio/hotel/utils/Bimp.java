package com.velralio.hotel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片: the paths picked in the photo list, kept between the album and the upload screens.
 */
public class Bimp {
    /** picked for a comment or a single upload */
    public static List<String> selectedImages = new ArrayList<String>();
    /** picked for a complaint, with one uploaded flag each */
    public static List<String> complaintImages = new ArrayList<String>();
    public static List<Boolean> complaintImageStates = new ArrayList<Boolean>();
    /** set when the album's selection changed since the list last read it */
    public static boolean selectionChanged = false;
}
