/*
 * Gives typed references to the views of the list_page_2 layout: an icon, three layouts, three
 * dividers, two RecyclerViews and a set of text labels. bind finds each view by ID in a fixed
 * order, stops at the first one that is absent and throws with that ID's name, so a binding exists
 * only when every view was found. The inflate methods create the tree and then hand it to bind,
 * and getRoot returns the top LinearLayout.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ListPageBinding2 implements ViewBinding {
     public final ImageView iconImage;

     public final LinearLayout firstLayout, secondLayout, thirdLayout;

     /**
      * divider1 is found under the shared R.id.divider, while divider2 and divider3 have IDs of
      * their own.
      */
     public final View divider1, divider2, divider3;

     /**
      * Found under list_one and list_two. The binding only stores them and does not set an adapter
      * or a layout manager.
      */
     public final RecyclerView listOne, listTwo;

     /**
      * titleText is resolved through an ID from the io.rong.imkit R class rather than this app's
      * R. The label fields use the list_label_ IDs.
      */
     public final TextView labelFive, labelFour, labelOne, labelSix, labelThree, labelTwo, titleText;

     /**
      * The root is the view passed to bind, cast to LinearLayout.
      */
     private final LinearLayout root;

    /**
     * Parameters are positional, and several share a type (TextView, View, LinearLayout), so
     * swapping two of them in the call from bind would still compile but would bind the wrong
     * views.
     */
    private ListPageBinding2(LinearLayout root, ImageView iconImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, View divider1, RecyclerView listOne, View divider2, View divider3, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView titleText, TextView labelSix, RecyclerView listTwo) {
        this.root = root;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.divider1 = divider1;
        this.listOne = listOne;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.titleText = titleText;
        this.labelSix = labelSix;
        this.listTwo = listTwo;
    }

    /**
     * Returns a binding when all 16 child views are present, and otherwise throws
     * NullPointerException naming the first one missing in lookup order. The root must be a
     * LinearLayout, and that cast fails only after every lookup has succeeded.
     */
    public static ListPageBinding2 bind(View rootView) {
        // i is set before each lookup, so the throw at the end reports the ID that was being tried
        // when the chain stopped.
        int i = R.id.list_icon_image;
        ImageView iconImage = rootView.findViewById(R.id.list_icon_image);
        if (iconImage != null) {
            i = R.id.first_layout;
            LinearLayout firstLayout = rootView.findViewById(R.id.first_layout);
            if (firstLayout != null) {
                i = R.id.second_layout;
                LinearLayout secondLayout = rootView.findViewById(R.id.second_layout);
                if (secondLayout != null) {
                    i = R.id.third_layout;
                    LinearLayout thirdLayout = rootView.findViewById(R.id.third_layout);
                    if (thirdLayout != null) {
                        // The generic divider ID returns the first matching view found by the
                        // depth-first search from the root.
                        i = R.id.divider;
                        View divider1 = rootView.findViewById(R.id.divider);
                        if (divider1 != null) {
                            i = R.id.list_one;
                            RecyclerView listOne = rootView.findViewById(R.id.list_one);
                            if (listOne != null) {
                                i = R.id.divider2;
                                View divider2 = rootView.findViewById(R.id.divider2);
                                if (divider2 != null) {
                                    i = R.id.divider3;
                                    View divider3 = rootView.findViewById(R.id.divider3);
                                    if (divider3 != null) {
                                        i = R.id.list_label_one;
                                        TextView labelOne = rootView.findViewById(R.id.list_label_one);
                                        if (labelOne != null) {
                                            i = R.id.list_label_two;
                                            TextView labelTwo = rootView.findViewById(R.id.list_label_two);
                                            if (labelTwo != null) {
                                                i = R.id.list_label_three;
                                                TextView labelThree = rootView.findViewById(R.id.list_label_three);
                                                if (labelThree != null) {
                                                    i = R.id.list_label_four;
                                                    TextView labelFour = rootView.findViewById(R.id.list_label_four);
                                                    if (labelFour != null) {
                                                        i = R.id.list_label_five;
                                                        TextView labelFive = rootView.findViewById(R.id.list_label_five);
                                                        if (labelFive != null) {
                                                            // This ID belongs to the library's R class. The
                                                            // layout must therefore contain a view carrying that
                                                            // library ID, or binding fails here and reports it.
                                                            i = io.rong.imkit.R.id.tv_title;
                                                            TextView titleText = rootView.findViewById(io.rong.imkit.R.id.tv_title);
                                                            if (titleText != null) {
                                                                i = R.id.list_label_six;
                                                                TextView labelSix = rootView.findViewById(R.id.list_label_six);
                                                                if (labelSix != null) {
                                                                    i = R.id.list_two;
                                                                    RecyclerView listTwo = rootView.findViewById(R.id.list_two);
                                                                    if (listTwo != null) {
                                                                        // Reached only after all lookups succeeded. The
                                                                        // arguments follow the constructor's parameter
                                                                        // order, not the order of the field declarations.
                                                                        return new ListPageBinding2((LinearLayout) rootView, iconImage, firstLayout, secondLayout, thirdLayout, divider1, listOne, divider2, divider3, labelOne, labelTwo, labelThree, labelFour, labelFive, titleText, labelSix, listTwo);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of i, for example a name ending in
        // ":id/list_two" when the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a
     * container.
     */
    public static ListPageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the view itself, so the view passed to bind is the layout root.
     * When attachToParent is true, parent must be non-null for addView.
     */
    public static ListPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_page_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the LinearLayout given to bind.
     */
    public LinearLayout getRoot() {
        return root;
    }

}
