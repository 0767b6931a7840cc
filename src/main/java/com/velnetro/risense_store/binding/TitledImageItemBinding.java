/*
 * Gives typed references to the views of the titled_image_item layout: an icon, three labels and a
 * title. bind looks each one up by ID in order and throws a NullPointerException naming the first
 * ID not found. The single inflate method inflates against a parent, optionally attaches, and
 * binds the result.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class TitledImageItemBinding implements ViewBinding {
     public final ImageView iconImage;

     public final TextView labelOne, labelThree, labelTwo;

     public final TextView titleText;

     private final RelativeLayout root;

    private TitledImageItemBinding(RelativeLayout root, ImageView iconImage, TextView labelOne, TextView labelTwo, TextView labelThree, TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.titleText = titleText;
    }

    /**
     * The root must be a RelativeLayout. That cast happens only after all five lookups succeed.
     */
    public static TitledImageItemBinding bind(View rootView) {
        int i = R.id.titled_icon_image;
        ImageView iconImage = rootView.findViewById(R.id.titled_icon_image);
        if (iconImage != null) {
            i = R.id.titled_label_one;
            TextView labelOne = rootView.findViewById(R.id.titled_label_one);
            if (labelOne != null) {
                i = R.id.titled_label_two;
                TextView labelTwo = rootView.findViewById(R.id.titled_label_two);
                if (labelTwo != null) {
                    i = R.id.titled_label_three;
                    TextView labelThree = rootView.findViewById(R.id.titled_label_three);
                    if (labelThree != null) {
                        // The title ID comes from the io.rong.imkit R class, not from this app's
                        // R, so the layout must use that library ID for the title view.
                        i = io.rong.imkit.R.id.tv_title;
                        TextView titleText = rootView.findViewById(io.rong.imkit.R.id.tv_title);
                        if (titleText != null) {
                            // The arguments follow the constructor's parameter order, with the
                            // three labels before the title.
                            return new TitledImageItemBinding((RelativeLayout) rootView, iconImage, labelOne, labelTwo, labelThree, titleText);
                        }
                    }
                }
            }
        }
        // i holds the ID that was being looked up when the chain stopped, and getResourceName
        // gives its package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * This is the only inflate method here, and it requires a non-null parent when attachToParent
     * is true. Inflation never attaches, so bind receives the item root.
     */
    public static TitledImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.titled_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
