/*
 * Gives typed references to the views of the product_item_2 layout: an icon, a content layout,
 * four labels and a price text. bind looks each one up by ID in order and throws a
 * NullPointerException naming the first ID it cannot find. The single inflate method inflates
 * against a parent, optionally attaches the view, and binds the result.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * The private constructor means bind is the only source of instances, so every field holds a found
 * view.
 */
public final class ProductItemBinding2 implements ViewBinding {
     public final ImageView iconImage;

     public final LinearLayout contentLayout;

     public final TextView labelFour, labelOne, labelThree, labelTwo;

     /**
      * Found under price_text. It is looked up last, so it is reported as missing only if all the
      * other views were found.
      */
     public final TextView priceText;

     private final RelativeLayout root;

    /**
     * Parameters are positional, and the four TextView labels and priceText share a type, so their
     * order in the call from bind must match.
     */
    private ProductItemBinding2(RelativeLayout root, ImageView iconImage, LinearLayout contentLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView priceText) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.priceText = priceText;
    }

    /**
     * The root must be a RelativeLayout. That cast runs only in the construction step, after every
     * lookup has succeeded.
     */
    public static ProductItemBinding2 bind(View rootView) {
        int i = R.id.product_icon_image;
        ImageView iconImage = rootView.findViewById(R.id.product_icon_image);
        if (iconImage != null) {
            i = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout != null) {
                i = R.id.product_label_one;
                TextView labelOne = rootView.findViewById(R.id.product_label_one);
                if (labelOne != null) {
                    i = R.id.product_label_two;
                    TextView labelTwo = rootView.findViewById(R.id.product_label_two);
                    if (labelTwo != null) {
                        i = R.id.product_label_three;
                        TextView labelThree = rootView.findViewById(R.id.product_label_three);
                        if (labelThree != null) {
                            i = R.id.product_label_four;
                            TextView labelFour = rootView.findViewById(R.id.product_label_four);
                            if (labelFour != null) {
                                i = R.id.price_text;
                                TextView priceText = rootView.findViewById(R.id.price_text);
                                if (priceText != null) {
                                    // Reaching this point means all seven lookups returned views.
                                    return new ProductItemBinding2((RelativeLayout) rootView, iconImage, contentLayout, labelOne, labelTwo, labelThree, labelFour, priceText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the ID whose lookup returned null, and getResourceName turns it into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * This is the only inflate method in this class, and it needs a parent whenever attachToParent
     * is true, since addView is called on it. Inflation itself never attaches, so bind receives
     * the item root.
     */
    public static ProductItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the RelativeLayout passed to bind.
     */
    public RelativeLayout getRoot() {
        return root;
    }

}
