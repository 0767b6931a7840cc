/*
 * Reads a picture file into a bitmap whose longer side is brought to about 1024 pixels, turns its
 * pixels into luminance, binarizes them with HybridBinarizer and lets MultiFormatReader search for
 * any barcode format it supports. The outcome goes straight to the callback from inside run(), so
 * callbacks fire on whatever thread runs this Runnable. Both failures report type 0 and differ
 * only in their reason text.
 */
package com.velnetro.risense_store.common.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/** Decodes the QR code in a picture file (the gallery pick of the scanner). */
public class DecodeImageThread implements Runnable {

    private static final int MAX_PICTURE_PIXEL = 1024;

    private final String mImgPath;
    private final DecodeImageCallback mCallback;

    public DecodeImageThread(String imgPath, DecodeImageCallback callback) {
        mImgPath = imgPath;
        mCallback = callback;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImgPath, options);
        int sample = 1;
        // Doubles the sample until the longer side fits; for 4000x3000 the side goes 4000, 2000,
        // 1000, so sample is 4. If the file cannot be read, outWidth and outHeight stay -1, the
        // loop never runs, and the second decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PICTURE_PIXEL) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mImgPath, options);
        if (bitmap == null) {
            mCallback.decodeFail(0, "Unable to read the picture");
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride equal to the width, for
        // RGBLuminanceSource.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            mCallback.decodeSucceed(result);
        } catch (NotFoundException e) {
            mCallback.decodeFail(0, "No QR code in the picture");
        }
    }
}
