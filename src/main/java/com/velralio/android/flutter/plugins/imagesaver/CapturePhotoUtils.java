/*
 * Declares an empty public class with no fields or methods.
 */
package com.velralio.android.flutter.plugins.imagesaver;

public class CapturePhotoUtils {
}
