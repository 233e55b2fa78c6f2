package com.velralio.utils;

public class Bimp {
    public static String complaintUploadResults;
    public static String complaintImagePaths;
    public static String commentImagePaths;
    public static String complaintUploadStates;
    public static String multiPicturePaths;
    public static String picturePaths;
    public static String selectedImagePaths;
    public static String imagePaths;
    public static String selectedImages;
    public static String complaintImages;
    public static String pending;
    public static String complaintImageFlags;

    public static void clearPicturePaths() {
    }

    public static void clearBitmaps() {
    }

    public static void clear() {
    }

    public static void reset() {
    }
}
