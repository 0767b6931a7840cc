package com.velnetro.risense_store.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * A row of the pictures of a list of image URLs (a review's photos), each a square of equal width;
 * an empty list hides the row.
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX_PER_ROW = 4;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        setVisibility(urls == null || urls.isEmpty() ? GONE : VISIBLE);
        if (urls == null) {
            return;
        }
        int size = getResources().getDisplayMetrics().widthPixels / MAX_PER_ROW;
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            addView(imageView, new LayoutParams(size, size));
            ImageLoaderUtil.loadImageSU(url, imageView, R.drawable.common_default_picture);
        }
    }
}
