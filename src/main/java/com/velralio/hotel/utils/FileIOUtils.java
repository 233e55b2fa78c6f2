/*
 * Writes a string to a file, first creating the file and any missing parent directories, and
 * reports success as a boolean instead of throwing. The path overload turns a blank path into
 * null, which the File overload rejects. The File overload calls createOrExistsFile, which in turn
 * calls createOrExistsDir on the parent, before it opens a buffered writer. I/O errors are printed
 * and turned into false, and closeIO releases any number of Closeables while skipping nulls and
 * close errors. Each method first checks changeQuickRedirect and, when PatchProxy reports support
 * for its id, returns PatchProxy's result instead of running its own body.
 */
package com.velralio.hotel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileIOUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String lineSeparator  = System.getProperty("line.separator");
    private static int          bufferSize = 8192;

    /**
     * 写入
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filePath, content, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23469, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath, content, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23469, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A null path, or one made only of whitespace, maps to a null File, so a path such as "
        // " gives false without touching the disk.
        return writeFile(getFileByPath(filePath), content, append);
    }

    /**
     * 写入
     */
    public static boolean writeFile(File file, String content, boolean append) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{file, content, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23471, new Class[]{File.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file, content, new Byte(append ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 23471, new Class[]{File.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A null file or null content gives false before anything is created, so a null content
        // never leaves an empty file behind.
        if (file == null || content == null) {
            return false;
        }
        // Fails when the path names an existing directory, or when the file or its parents cannot
        // be created.
        if (!createOrExistsFile(file)) {
            return false;
        }

        BufferedWriter bw = null;
        try {
            // With append false the FileWriter truncates an existing file, so afterwards the file
            // holds only content; with true the content goes after the existing bytes. FileWriter
            // encodes with the platform default charset.
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            // Closing here flushes the buffer, so an error while flushing or closing gives false.
            // The finally block only releases the writer when an earlier step failed.
            bw.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeIO(bw);
        }
    }

    /**
     * Returns null rather than a File for a blank path, and leaves the rejection to the writeFile
     * overload that takes a File.
     */
    private static File getFileByPath(String filePath) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 23490, new Class[]{String.class}, File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 23490, new Class[]{String.class}, File.class);
        }
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True when the path already exists as a regular file or is created now; an existing directory
     * at that path gives false.
     */
    private static boolean createOrExistsFile(File file) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 23492, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 23492, new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        // getParentFile is null for a bare relative name, so new File("a.txt") fails here and the
        // write returns false, while "logs/a.txt" creates logs first.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call, so a concurrent creator makes this write report failure.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean createOrExistsDir(File file) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 23493, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 23493, new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        // An existing path counts only if it is a directory; otherwise mkdirs builds the whole
        // chain, e.g. a/b/c when only a exists.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * True for null and for a string whose every character passes Character.isWhitespace, so "\t
     * \n" counts as blank while " x " does not.
     */
    private static boolean isSpace(String s) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s}, null, changeQuickRedirect, true, 23495, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{s}, null, changeQuickRedirect, true, 23495, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (s == null) {
            return true;
        }
        int len = s.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭
     */
    public static void closeIO(Closeable... closeables) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{closeables}, null, changeQuickRedirect, true, 23496, new Class[]{Closeable[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{closeables}, null, changeQuickRedirect, true, 23496, new Class[]{Closeable[].class}, Void.TYPE);
        } else if (closeables != null) {
            // Each element is closed on its own: an IOException is printed and the loop moves on,
            // so one failing stream does not keep the rest open.
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
