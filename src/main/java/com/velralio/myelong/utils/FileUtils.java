package com.velralio.myelong.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving pictures to files.
 */
public class FileUtils {

    /**
     * Saves bitmap as dir/name.jpg; with notifyGallery the media scanner is told so the picture
     * shows in the gallery. Returns the file, or null when it could not be written.
     */
    public static File saveBitmap(Context context, String dir, String name, boolean notifyGallery, Bitmap bitmap) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        if (notifyGallery) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }
}
