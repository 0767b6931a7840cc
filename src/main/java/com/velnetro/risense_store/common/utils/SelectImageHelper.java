package com.velnetro.risense_store.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.weight.photo.ReviewImageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util.DensityUtils;

/**
 * The image source menu (view the current image, gallery, camera) and the processing of a picked
 * or taken photo. The gallery answers the anchor's activity under {@link #REQUEST_GALLERY}, the
 * camera under {@link #REQUEST_TAKE_PHOTO}, having written the photo to the given temp file.
 */
public class SelectImageHelper {
    public static final int REQUEST_GALLERY = 702;
    public static final int REQUEST_TAKE_PHOTO = 703;
    /** Longest side of a processed photo. */
    private static final int MAX_SIDE = 1920;

    /** Each returns true when the caller handled the choice itself, false to let the helper do it. */
    public interface OnSelectImageActionCallback {
        boolean onReviewImage();

        boolean onSelectImageFromGallery();

        boolean onSelectImageByTakePhoto(File tempFile);
    }

    public interface OnPhotoCompressResultCallback {
        void onSuccess(File file);

        /** The photo could not be read or written. */
        void onError();

        /** No photo was taken. */
        void onFailed();
    }

    /**
     * Shows the menu at the bottom of the anchor's window; "view" is offered when canReview is set
     * and there is an image URL.
     */
    public static void showMenuPopupWindow(View anchor, boolean canReview, File takePhotoFile, String imageUrl,
                                           OnSelectImageActionCallback callback) {
        final Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pw_photo_selector, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View review = view.findViewById(R.id.select_photo_review);
        review.setVisibility(canReview && !TextUtils.isEmpty(imageUrl) ? View.VISIBLE : View.GONE);
        review.setOnClickListener(v -> {
            window.dismiss();
            if (!callback.onReviewImage()) {
                ReviewImageDialog.reviewImage(activity, imageUrl);
            }
        });
        view.findViewById(R.id.select_photo_local).setOnClickListener(v -> {
            window.dismiss();
            if (!callback.onSelectImageFromGallery()) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
        view.findViewById(R.id.select_photo_camera).setOnClickListener(v -> {
            window.dismiss();
            if (!callback.onSelectImageByTakePhoto(takePhotoFile)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", takePhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            }
        });
        view.findViewById(R.id.select_photo_cancel).setOnClickListener(v -> window.dismiss());
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOnDismissListener(() -> DensityUtils.setBackgroundAlpha(activity, 1.0f));
        DensityUtils.setBackgroundAlpha(activity, 0.7f);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * After the camera returned: the photo in photoFile, upright and scaled down, is written to a
     * new file in the image temp folder and handed to the callback.
     */
    public static void onPhotoTakenByUriCompressResultImage(Context context, boolean success, Intent data, File photoFile,
                                                            OnPhotoCompressResultCallback callback) {
        if (!success) {
            callback.onFailed();
            return;
        }
        File out = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
        if (photoFile != null && photoFile.exists() && fixPhotoRotate(context, photoFile.getPath(), out.getPath())) {
            callback.onSuccess(out);
        } else {
            callback.onError();
        }
    }

    /**
     * Writes the image at srcPath to destPath as a JPEG turned upright by its EXIF orientation and
     * scaled so that its longest side is at most {@value #MAX_SIDE}; false when it can't be read or written.
     */
    public static boolean fixPhotoRotate(Context context, String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        matrix.postRotate(rotationOf(srcPath));
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            return upright.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int rotationOf(String path) {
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

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
