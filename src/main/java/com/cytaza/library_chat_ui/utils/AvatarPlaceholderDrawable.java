/*
 * Draws one resource bitmap stretched to the drawable's bounds and clipped to a shape. The bitmap
 * is decoded once in the constructor and painted through a shader. onBoundsChange sets the
 * shader's matrix so the image fills the current bounds, and draw picks an oval or a rounded
 * rectangle from shape and radius. setShape and setRadius ask for a redraw at once.
 */
package com.cytaza.library_chat_ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** An avatar image drawn as a rectangle (shape 0), a rounded rectangle (1) or a circle (2). */
public class AvatarPlaceholderDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap bitmap;
    private int shape = 0;
    private float radius = 0;

    public AvatarPlaceholderDrawable(Context context, int resId) {
        // decodeResource can return null; then no shader is set, and draw paints the shape in the
        // paint's default colour instead of the image.
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidateSelf();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so the aspect ratio is not kept: a 100×50 bitmap in
            // 200×200 bounds is scaled by 2 across and 4 down.
            matrix.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
            // The translate comes after the scale, so the image starts at the bounds' top-left
            // corner and not at the canvas origin.
            matrix.postTranslate(bounds.left, bounds.top);
            paint.getShader().setLocalMatrix(matrix);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        RectF area = new RectF(getBounds());
        if (shape == 2) {
            canvas.drawOval(area, paint);
        } else {
            // radius applies only to shape 1. Any shape other than 1 or 2 is drawn as a plain
            // rectangle with radius 0.
            float r = shape == 1 ? radius : 0;
            canvas.drawRoundRect(area, r, r, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the rounded and oval shapes leave transparent corners.
        return PixelFormat.TRANSLUCENT;
    }
}
