/*
 * Loads an image URL into an ImageView with Glide, center-cropped, and shows a default head
 * drawable while loading and when the load fails.
 */
package com.elvavik.core.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvavik.core.R;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView) {
        // A null view is ignored, and any exception thrown while starting the load is printed and
        // swallowed.
        if (imageView!= null){
            try{
                Glide.with(imageView.getContext())
                        .load(url)
                        .placeholder(R.drawable.head_default)
                        .centerCrop()
                        .error(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
