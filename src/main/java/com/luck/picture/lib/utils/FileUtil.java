/*
 * Decides whether a path names a non-empty file, and picks which stored path of a LocalMedia to
 * use: first the compressed copy, then a content: URI resolved with the app context, and otherwise
 * the real path.
 */
package com.luck.picture.lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class FileUtil {

    /**
     * 判断文件是否可读（长度不为0）
     * @param path 文件路径
     */
    public static boolean isRead(String path) {
        // Stays false when File.length() reports 0, which includes a missing file, or when the
        // File constructor throws, e.g. on a null path.
        boolean isFile = false;
        try {
            File file = new File(path);
            if (file.length() != 0) {
                isFile = true;
            }
        } catch (Exception e) {
        }
        return isFile;
    }

    public static String getPath(LocalMedia media) {
        String path;
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getPath()) && media.getPath().startsWith("content:")) {
            Uri uri = Uri.parse(media.getPath());
            path = PictureFileUtils.getPath(PictureAppMaster.getInstance().getAppContext(), uri);
        } else {
            path = media.getRealPath();
        }

        return path;
    }
}
