package com.calrolio.android.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Image file helpers for uploads.
 */
public class BitmapUtils {
    /**
     * JPEG and WEBP quality used when compressing; PNG ignores it.
     */
    private static final int QUALITY = 80;

    /**
     * Decodes the image file and encodes it again in the given format. Returns null when the file
     * is not an image that can be decoded.
     */
    public static byte[] compressToBytes(String filePath, Bitmap.CompressFormat format) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, QUALITY, stream);
        bitmap.recycle();
        return stream.toByteArray();
    }
}
