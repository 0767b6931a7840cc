package com.renvevex.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvevex.cropview.gesture.DragFlingDetector;
import com.renvevex.cropview.gesture.OnGestureListener;
import com.renvevex.cropview.gesture.TouchHandler;

import java.io.InputStream;

/**
 * Shows an image under a fixed crop frame of the output's aspect ratio; the user drags the image
 * to choose the part inside the frame, and {@link #getOutput()} returns that part at the output size.
 */
public class CropView extends View implements OnGestureListener {
    /** Longest side a loaded image is sampled down to. */
    private static final int MAX_SOURCE_SIDE = 2048;

    private int outputWidth = 300;
    private int outputHeight = 300;
    private Uri source;
    private Bitmap bitmap;
    private TouchHandler touchHandler;
    private final RectF frame = new RectF();
    /** Image scale and the view position of the image's top-left corner. */
    private float scale = 1f;
    private float imageLeft;
    private float imageTop;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Size of the cropped bitmap; the crop frame takes its aspect ratio. */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        layoutFrame();
    }

    public void setSource(Uri uri) {
        source = uri;
    }

    /** Lets the user move the image under the frame by dragging. */
    public void enableDragging() {
        touchHandler = new DragFlingDetector(getContext());
        touchHandler.setListener(this);
    }

    /** Decodes the source image through the context's content resolver and shows it. */
    public void load(Context context) {
        bitmap = null;
        if (source != null) {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(source)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SOURCE_SIDE) {
                    options.inSampleSize *= 2;
                }
                try (InputStream in = context.getContentResolver().openInputStream(source)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fitImage();
        invalidate();
    }

    /** The part of the image inside the frame, at the output size; null when no image is loaded. */
    public Bitmap getOutput() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Rect src = new Rect(
                Math.round((frame.left - imageLeft) / scale), Math.round((frame.top - imageTop) / scale),
                Math.round((frame.right - imageLeft) / scale), Math.round((frame.bottom - imageTop) / scale));
        new Canvas(output).drawBitmap(bitmap, src, new Rect(0, 0, outputWidth, outputHeight), bitmapPaint);
        return output;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** The frame is the largest rectangle of the output's aspect within 80% of the view, centred. */
    private void layoutFrame() {
        float maxW = getWidth() * 0.8f, maxH = getHeight() * 0.8f;
        float frameScale = Math.min(maxW / outputWidth, maxH / outputHeight);
        float fw = outputWidth * frameScale, fh = outputHeight * frameScale;
        frame.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        fitImage();
    }

    /** Scales the image to just cover the frame and centres it on the frame. */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageLeft = frame.centerX() - bitmap.getWidth() * scale / 2;
        imageTop = frame.centerY() - bitmap.getHeight() * scale / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.save();
            canvas.translate(imageLeft, imageTop);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.restore();
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHandler != null) {
            return touchHandler.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /** Moves the image, keeping the frame covered. */
    @Override
    public void onDrag(float dx, float dy) {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageLeft = Math.min(frame.left, Math.max(frame.right - w, imageLeft + dx));
        imageTop = Math.min(frame.top, Math.max(frame.bottom - h, imageTop + dy));
        invalidate();
    }

    /** A fling ends the drag; the image stays where the drag left it. */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }
}
