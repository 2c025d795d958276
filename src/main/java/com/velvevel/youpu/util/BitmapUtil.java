/*
 * Decodes drawable resources and shrinks a photo file into a JPEG under a size limit. It also
 * writes the app icon once, as a PNG in the image cache directory, for sharing. getBitmap and
 * compressImage only delegate.
 */
package com.velvevel.youpu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvevel.youpu.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片：读资源图、压缩上传图、分享图
 */
public class BitmapUtil {

    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return readBitmap(context, resId);
    }

    /** 把 src 压成不超过 maxKb 的 JPEG 写到 dest，成功返回 true */
    public static boolean compress(String src, int maxKb, String dest) {
        Bitmap bitmap = src == null ? null : BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality starts at 90 and drops by 10 until the output fits or quality reaches 10. E.g.
        // with maxKb 200 and sizes of 500, 350, 210 and 180 KB at qualities 90 to 60, it stops at
        // 60. Integer division lets up to 200.99 KB count as 200.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The last attempt is written and true is returned even if it is still over maxKb; only an
        // undecodable source or a write error gives false.
        try (FileOutputStream file = new FileOutputStream(dest)) {
            out.writeTo(file);
            return true;
        } catch (IOException e) {
            Logger.logError(e);
            return false;
        }
    }

    public static Boolean compressImage(String src, int maxKb, String dest) {
        return compress(src, maxKb, dest);
    }

    /** 分享用的图片（应用图标）写到缓存目录，返回其路径 */
    public static String getShareImagePath(Context context) {
        File file = new File(FileUtils.getImageDir(context), "share.png");
        // An existing file is reused, so the icon is written only on the first call.
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                readBitmap(context, R.drawable.ic_launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Logger.logError(e);
            }
        }
        // The path is returned even when writing failed.
        return file.getPath();
    }
}
