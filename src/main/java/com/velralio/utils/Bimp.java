package com.velralio.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures picked in PhotoListActivity, shared with the web screens and the upload task. A
 * single pick (selectedImages) is read back as picturePaths/imagePaths, a pick of up to five
 * (complaintImages, one upload flag each) as multiPicturePaths/selectedImagePaths/
 * complaintImagePaths; each pair of names holds the same list.
 */
public class Bimp {
    public static List<String> selectedImages = new ArrayList<String>();
    public static List<String> complaintImages = new ArrayList<String>();
    public static List<Boolean> complaintImageFlags = new ArrayList<Boolean>();
    public static List<String> picturePaths = selectedImages;
    public static List<String> imagePaths = selectedImages;
    public static List<String> multiPicturePaths = complaintImages;
    public static List<String> selectedImagePaths = complaintImages;
    public static List<String> complaintImagePaths = complaintImages;
    public static List<Boolean> complaintUploadStates = complaintImageFlags;
    public static List<String> complaintUploadResults = new ArrayList<String>();
    public static List<String> commentImagePaths = new ArrayList<String>();
    public static boolean pending;

    /** Drops both picks once they were handed on. */
    public static void clearPicturePaths() {
        selectedImages.clear();
        complaintImages.clear();
        complaintImageFlags.clear();
    }

    /** No bitmaps are kept here; the picks are plain paths. */
    public static void clearBitmaps() {
    }

    public static void clear() {
        clearPicturePaths();
    }

    public static void reset() {
        pending = false;
        complaintUploadResults.clear();
    }
}
