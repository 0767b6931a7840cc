/*
 * Pager adapter that turns each image URL in its data into a center-cropped ImageView, building a
 * new view for every page it creates.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import app.ui.adapter.BasePagerAdapter;

public class ImageAdapter extends BasePagerAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ask OSS for a half-size image
        ImageLoaderUtil.loadImageSU(getData().get(position) + "?x-oss-process=image/resize,p_50", imageView, R.mipmap.image_default);
        return imageView;
    }
}
