/*
 * Manages the cache subdirectory that holds images to upload, and resolves a picture Uri to a file
 * path. initDirectories, init and prepare all just create that directory.
 */
package com.velvevel.youpu.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件与目录
 */
public class FileUtils {

    /** 存放待上传图片的目录 */
    public static File getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        // The mkdirs result is ignored: an existing directory is fine, and the File is returned
        // either way.
        dir.mkdirs();
        return dir;
    }

    /** content:// 取其媒体库中的文件路径，file:// 与普通路径取路径本身 */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String path = null;
            // Asks only for the media DATA column and reads it from the first row.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
            // Null when the resolver returns no cursor or the cursor has no row.
            return path;
        }
        return uri.getPath();
    }

    /** 建好存放图片的目录（同 getImageDir） */
    public static void initDirectories(Context context) { getImageDir(context); }

    public static void init(Context context) { getImageDir(context); }

    public static void prepare(Context context) { getImageDir(context); }
}
