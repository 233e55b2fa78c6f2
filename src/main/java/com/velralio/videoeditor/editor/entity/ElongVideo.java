/*
 * Mutable job data for one video: source path, duration, screenshot folder, clip range, an
 * optional watermark and export settings. Output paths combine PathUtils.getOutputDir() with an
 * MD5 of the source path. useDefaultLogo renders the app icon into logo.png in that folder once
 * and points the watermark at it.
 */
package com.velralio.videoeditor.editor.entity;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.velralio.base.BaseApplication;
import com.velralio.videoeditor.editor.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 一个要处理的视频：源文件、时长（毫秒）、截图目录、裁剪区间（秒）、水印和导出参数。
 * 输出文件名由源文件路径算出，同一个视频每次都相同（截图目录可以复用）。
 */
public class ElongVideo {

    /** 水印：图片路径、位置和大小（像素） */
    public static class Logo {
        private final String path;
        private final int x;
        private final int y;
        private final int width;
        private final int height;

        public Logo(String path, int x, int y, int width, int height) {
            this.path = path;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public String getPath() {
            return path;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private String inputPath;
    private long duration;
    private String screenshotPath;
    private long clipStart;
    private long clipDuration;
    /**
     * Set only by useDefaultLogo; it stays null until that call succeeds.
     */
    private Logo logo;
    /**
     * Neither frameRate nor bitRate has a setter here, so both keep their defaults.
     */
    private int frameRate = 25;
    private int bitRate = 2;

    public String getInputPath() {
        return inputPath;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public long getClipStart() {
        return clipStart;
    }

    public void setClipStart(long clipStart) {
        this.clipStart = clipStart;
    }

    public long getClipDuration() {
        return clipDuration;
    }

    public void setClipDuration(long clipDuration) {
        this.clipDuration = clipDuration;
    }

    public Logo getLogo() {
        return logo;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    /**
     * 用应用图标做水印，放在左上角。
     */
    public void useDefaultLogo() {
        File file = new File(PathUtils.getOutputDir(), "logo.png");
        // An existing logo.png is reused, so the icon is drawn only the first time.
        if (!file.exists()) {
            Application app = BaseApplication.getApplication();
            Drawable icon = app.getApplicationInfo().loadIcon(app.getPackageManager());
            // The icon is drawn onto a 96x96 ARGB bitmap, the same 96x96 size given to the Logo
            // below.
            Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, 96, 96);
            icon.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A false return from compress is turned into an exception, so both kinds of
                // failure share the cleanup below.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("logo not written");
                }
            } catch (Exception e) {
                // A partial file is removed and logo keeps its previous value, so a later call
                // tries again.
                file.delete();
                return;
            }
        }
        // Placed 20 pixels from the left and top edges.
        logo = new Logo(file.getAbsolutePath(), 20, 20, 96, 96);
    }

    /** 由源文件路径得到的文件名（md5） */
    public String getOutputFileName() {
        try {
            // String.valueOf turns a null input path into the text "null", so hashing still works.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(inputPath).getBytes("UTF-8"));
            // Signum 1 keeps the value positive. %032x pads to 32 hex digits, because BigInteger
            // drops leading zeros.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Used if MD5 or UTF-8 is unavailable: the decimal String hashCode, which can be
            // negative.
            return String.valueOf(String.valueOf(inputPath).hashCode());
        }
    }

    /** 导出目录（不带结尾分隔符） */
    public String getOutputPath() {
        String dir = PathUtils.getOutputDir();
        // Drops the last character of the directory string, the trailing separator.
        return dir.substring(0, dir.length() - 1);
    }

    public String getOutputFilePath() {
        // Joins the trimmed directory, the MD5 name and ".mp4" with a single separator.
        return getOutputPath() + File.separator + getOutputFileName() + ".mp4";
    }
}
