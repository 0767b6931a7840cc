/*
 * Lets callers supply their own image loading for GoodAdapter, given the target view and the image
 * URL.
 */
package com.elvavik.widget.doublelistview.listener;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView,String url);
}
