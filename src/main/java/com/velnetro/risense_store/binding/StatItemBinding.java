/*
 * Gives typed references to the views of the stat_item layout: a divider, a title, an icon and six
 * value texts. bind looks up each child by ID in order and throws a NullPointerException naming
 * the first ID not found. The content layout is not looked up at all; bind reuses the root itself,
 * so root and contentLayout refer to the same LinearLayout. The inflate methods inflate the layout
 * and pass it to bind, and getRoot returns that root.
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
 * Instances come only from bind, through the private constructor.
 */
public final class StatItemBinding implements ViewBinding {
     public final ImageView iconImage;

     /**
      * contentLayout is the same object as the private root, so changes made through either
      * reference affect one view.
      */
     public final LinearLayout contentLayout;
     public final View divider;

     public final TextView titleText;

     /**
      * Found under stat_value_one to stat_value_six, and looked up in numeric order.
      */
     public final TextView valueOne, valueSix, valueTwo, valueThree, valueFour, valueFive;

     private final LinearLayout root;

    /**
     * The first parameter is the root, and the third is the content layout. bind passes the same
     * object for both.
     */
    private StatItemBinding(LinearLayout root, View divider, LinearLayout contentLayout, TextView titleText, ImageView iconImage, TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix) {
        this.root = root;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
    }

    /**
     * Unlike the other lookups, the cast of rootView to LinearLayout happens right after divider
     * is found. A root of another class therefore fails with ClassCastException before the
     * remaining views are checked.
     */
    public static StatItemBinding bind(View rootView) {
        // divider uses the shared R.id.divider, so if the layout holds several views with that ID,
        // the first one found in depth-first order is taken.
        int i = R.id.divider;
        View divider = rootView.findViewById(R.id.divider);
        if (divider != null) {
            // the root layout also serves as the content layout
            LinearLayout contentLayout = (LinearLayout) rootView;
            // i is moved on only after the cast, so a missing title still reports stat_title.
            i = R.id.stat_title;
            TextView titleText = rootView.findViewById(R.id.stat_title);
            if (titleText != null) {
                i = R.id.stat_icon;
                ImageView iconImage = rootView.findViewById(R.id.stat_icon);
                if (iconImage != null) {
                    i = R.id.stat_value_one;
                    TextView valueOne = rootView.findViewById(R.id.stat_value_one);
                    if (valueOne != null) {
                        i = R.id.stat_value_two;
                        TextView valueTwo = rootView.findViewById(R.id.stat_value_two);
                        if (valueTwo != null) {
                            i = R.id.stat_value_three;
                            TextView valueThree = rootView.findViewById(R.id.stat_value_three);
                            if (valueThree != null) {
                                i = R.id.stat_value_four;
                                TextView valueFour = rootView.findViewById(R.id.stat_value_four);
                                if (valueFour != null) {
                                    i = R.id.stat_value_five;
                                    TextView valueFive = rootView.findViewById(R.id.stat_value_five);
                                    if (valueFive != null) {
                                        i = R.id.stat_value_six;
                                        TextView valueSix = rootView.findViewById(R.id.stat_value_six);
                                        if (valueSix != null) {
                                            // contentLayout is passed twice, once as the root and
                                            // once as the content layout.
                                            return new StatItemBinding(contentLayout, divider, contentLayout, titleText, iconImage, valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first ID whose lookup returned null, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to add getRoot() to a
     * container.
     */
    public static StatItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is never attached by the inflater, so bind receives the stat_item root. parent must
     * be non-null when attachToParent is true.
     */
    public static StatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the LinearLayout passed to bind, which is also contentLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }

}
