package com.muzhi.camerasdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the camera SDK's photo helper (not served): decodes an image file.
 */
public class PhotoUtils {
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
