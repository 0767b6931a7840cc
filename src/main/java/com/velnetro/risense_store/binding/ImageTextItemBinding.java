/*
 * Wraps one inflated list-item layout with a LinearLayout root and keeps direct references to its
 * two images, one plain view and two text views. Callers either go through inflate, which builds
 * the tree and then calls bind, or pass an already inflated root straight to bind. bind looks each
 * child up once, so the public final fields and getRoot return the same view objects for the life
 * of the binding.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class ImageTextItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView avatarImage;

    public final View divider;

    public final ImageView iconImage;

    public final TextView titleLabel;

    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which passes an argument here only after checking
     * that it is non-null.
     */
    private ImageTextItemBinding(LinearLayout rootView, ImageView avatarImage, ImageView iconImage,
            View divider, TextView titleText, TextView titleLabel) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.titleLabel = titleLabel;
    }

    public static ImageTextItemBinding bind(View rootView) {
        // id always holds the resource of the lookup being tried, so a break out of the block
        // leaves it naming the missing view. For example, if icon_image is absent, id was just set
        // to icon_image, the remaining lookups are skipped and the exception names icon_image.
        int id = com.velnetro.risense_store.R.id.iv_back;
        missing_id: {
            ImageView avatarImage = rootView.findViewById(com.velnetro.risense_store.R.id.iv_back);
            if (avatarImage == null) break missing_id;

            id = com.velnetro.risense_store.R.id.icon_image;
            ImageView iconImage = rootView.findViewById(com.velnetro.risense_store.R.id.icon_image);
            if (iconImage == null) break missing_id;

            id = com.velnetro.risense_store.R.id.status_bar_view;
            View divider = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (divider == null) break missing_id;

            id = com.velnetro.risense_store.R.id.titled_list_item_title_text;
            TextView titleText = rootView.findViewById(com.velnetro.risense_store.R.id.titled_list_item_title_text);
            if (titleText == null) break missing_id;

            // tv_title resolves through the imported io.rong.imkit R class, while the other
            // lookups use the app's own R, so this lookup needs that library id to be present in
            // the layout.
            id = R.id.tv_title;
            TextView titleLabel = rootView.findViewById(R.id.tv_title);
            if (titleLabel == null) break missing_id;

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here instead of the missing-id exception.
            return new ImageTextItemBinding((LinearLayout) rootView, avatarImage, iconImage, divider,
                    titleText, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and it
        // returns the layout's own root rather than parent, which is what bind needs. When
        // attachToParent is true, parent must not be null because addView is called on it.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
