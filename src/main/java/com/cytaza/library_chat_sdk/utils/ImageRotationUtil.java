package com.cytaza.library_chat_sdk.utils;

import android.media.ExifInterface;

/** How far a photo must be turned to stand upright, from its EXIF orientation. */
public class ImageRotationUtil {
    /** @return 0, 90, 180 or 270; 0 when the file has no readable orientation */
    public static int getImageRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
