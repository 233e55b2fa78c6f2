/*
 * Deletes captured files; deleteFile also returns false for directories, because it deletes only
 * regular files.
 */
package com.velralio.videoeditor.camera.util;

import java.io.File;

/**
 * 拍摄文件的删除。
 */
public class FileUtil {

    /** 删除文件，删掉了返回 true；路径为空或文件不存在返回 false */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
