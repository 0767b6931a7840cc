/*
 * Glide bitmap transformation that crops an image to a circle taken from its centre, optionally
 * ringed with a border. The three-argument constructor sets up the border paint. Without it,
 * mBorderPaint stays null, mBorderWidth stays 0 and no border is drawn. getId tells these cases,
 * and each border width and colour, apart so Glide caches them separately.
 */
package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {

    // 描边画笔
    private Paint mBorderPaint;
    // 描边宽度
    private float mBorderWidth;

    public GlideRoundTransform(Context context) {
        super(context);
    }

    /**
     * dp is the border width in dp, converted with the system display density; color is the packed
     * ARGB stroke colour.
     */
    public GlideRoundTransform(Context context, int dp, int color) {
        super(context);
        // 得到像素密度
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 转成像素
        this.mBorderWidth = dp * density;
        // 描边初始化
        this.mBorderPaint = new Paint();
        this.mBorderPaint.setDither(true);
        this.mBorderPaint.setAntiAlias(true);
        // 设置描边颜色
        this.mBorderPaint.setColor(color);
        // 设置描边样式
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        // 设置描边宽度
        this.mBorderPaint.setStrokeWidth(this.mBorderWidth);
    }

    @Override
    public String getId() {
        // The id includes the border width and colour when a border is used.
        return GlideRoundTransform.class.getName()
                + (this.mBorderPaint == null ? "" : "." + this.mBorderWidth + "." + this.mBorderPaint.getColor());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return this.circleCrop(pool, toTransform);
    }

    /**
     * The output is a size x size bitmap regardless of the requested dimensions; size is the
     * shorter side minus half the border width.
     */
    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {

        if (source == null)
            return null;

        // 得到直径：宽高中较小者减去一半描边宽度
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - this.mBorderWidth / 2);
        // 从原图中间裁出正方形
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // 从缓存池中获取可复用的bitmap
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // 缓存池中没有则重新创建
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // 得到画布
        Canvas canvas = new Canvas(result);
        // 创建着色器，以目标bitmap为内容
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 抗锯齿
        paint.setAntiAlias(true);
        // For a 200 x 300 source with a 4 px border: size = 200 - 2 = 198, the square is cut from
        // offset (1, 51), and r = 99.
        float r = size / 2f;
        // 圆心坐标和半径都等于半边长
        canvas.drawCircle(r, r, r, paint);

        // 如果有，则画上描边
        if (this.mBorderPaint != null) {
            // 描边向内缩进一半描边宽度
            float borderRadius = r - this.mBorderWidth / 2;
            // A stroke is centred on its path, so a radius of r minus half the width puts the
            // ring's outer edge on the circle: with r = 99 and width 4, the ring spans radii 95 to
            // 99.
            canvas.drawCircle(r, r, borderRadius, this.mBorderPaint);
        }

        return result;
    }
}
