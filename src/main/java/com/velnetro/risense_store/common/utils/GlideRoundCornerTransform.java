/*
 * Glide bitmap transformation that rounds the corners of an image at its original size. The corner
 * radius is fixed in pixels at construction. It is built into getId so Glide caches results of
 * different radii apart. transform uses it to draw the source through a shader into a pooled or
 * new ARGB_8888 bitmap.
 */
package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片变换
 */
public class GlideRoundCornerTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels: cornerDps times the system display density, so 4 dp at density 3.0
     * gives 12 px.
     */
    private float radius;

    // 实例化的时候确定圆角幅度
    public GlideRoundCornerTransform(Context context, int cornerDps) {
        super(context);
        // 得到圆角幅度
        radius = cornerDps * Resources.getSystem().getDisplayMetrics().density;
    }

    public GlideRoundCornerTransform(Context context) {
        this(context,4);
    }

    // 获得ID，包含圆角幅度
    @Override
    public String getId() {
        // Because of rounding, radii less than half a pixel apart share one id; for example, 12.2
        // and 11.8 both give 12.
        return GlideRoundCornerTransform.class.getName() + Math.round(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result always has the source's dimensions.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // 从缓存池中获取可复用的bitmap
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // 缓存池中没有则重新创建
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // 得到画布
        Canvas canvas = new Canvas(result);
        // 创建着色器
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 抗锯齿
        paint.setAntiAlias(true);
        // 绘制圆角矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }
}
