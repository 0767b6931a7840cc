/*
 * Loads an image URL into an ImageView with Glide, using the default picture as placeholder and
 * fallback and center-cropping the result. The large variant chooses, from isCache, between
 * caching the source on disk and no disk caching. The small variant always caches the source and
 * first asks the server for a square resized to about half the screen width. Both return quietly
 * for a null view and print any exception instead of throwing.
 */
package com.velnetro.risense_store.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnetro.risense_store.R;

public class GlidImageUtil {
    public static int Delay_Time = 500;

    /**
     * 大图片加载
     */
    public static void baseLoadImageBig(String imgPath, ImageView imageView, boolean isCache) {
        if (imageView == null){
            return;
        }

        try{
            DrawableTypeRequest<String> load = Glide.with(imageView.getContext())
                    .load(imgPath);
            if (isCache){
                load.placeholder(R.mipmap.pictrue_default)
                        .centerCrop()
                        .fallback(R.mipmap.pictrue_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE);
            }else{
                load.placeholder(R.mipmap.pictrue_default)
                        .centerCrop()
                        .fallback(R.mipmap.pictrue_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE); //不缓存
            }
            load.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 小图片加载
     * @param imgPath
     * @param imageView
     */
    public static void baseLoadImageSmall(String imgPath, ImageView imageView) {
        if (imageView == null){
            return;
        }
        // Empty paths are passed on unchanged, without the resize query.
        if(!TextUtils.isEmpty(imgPath)){
            // Half the screen width in pixels minus 2 is used for both sides: on a 1080 px wide
            // screen, 1080 / 2 - 2 = 538, giving w_538 and h_538.
            int width = WindowUtils.getWidthpx(imageView.getContext()) /2 - 2;
            imgPath += String.format("?x-oss-process=image/resize,m_fixed,w_%d,m_fixed,h_%d", width,width);
        }
        try{
            DrawableTypeRequest<String> load = Glide.with(imageView.getContext())
                    .load(imgPath);
                load.placeholder(R.mipmap.pictrue_default)
                        .centerCrop()
                        .fallback(R.mipmap.pictrue_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE);

            load.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
