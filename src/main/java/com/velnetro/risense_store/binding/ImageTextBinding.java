/*
 * Binds the image_text layout, whose LinearLayout root holds the ImageView action_iv and the
 * TextView action_tv. inflate creates the layout and passes it to bind. bind checks both ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * 用于一张图一个文字的情况
 */
public final class ImageTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imageView1;

    public final TextView textView1;

    private ImageTextBinding(LinearLayout rootView,
                             ImageView imageView1,
                             TextView textView1) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent; with attachToParent true, parent must be non-null.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, not parent.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up action_iv first, then action_tv; the root must be a LinearLayout or the cast fails.
     */
    public static ImageTextBinding bind(View rootView) {
        int id;
        id = R.id.action_iv;
        ImageView imageView1 = rootView.findViewById(R.id.action_iv);
        if (imageView1 != null) {
            id = R.id.action_tv;
            TextView textView1 = rootView.findViewById(R.id.action_tv);
            if (textView1 != null) {
                return new ImageTextBinding((LinearLayout) rootView, imageView1,
                        textView1);
            }
        }
        // id holds whichever lookup returned null, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
