/*
 * Binds the order_item layout: an ImageView, two LinearLayouts and eight TextViews, all required.
 * inflate builds the tree without attaching it, adds it to the parent if asked, and passes the
 * root to bind. bind resolves the children one by one and throws a NullPointerException naming the
 * first missing ID. The resulting object only holds references, and nothing in it reads or changes
 * the views.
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

public final class OrderItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;

    /**
     * firstLabel to sixthLabel come from first_label to sixth_label; seventhLabel and eighthLabel
     * come from R.id.tv_start_number and R.id.tv_total_amount.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;

    public final TextView eighthLabel;

    /**
     * The shortened parameter names map one to one, in order, onto the fields below.
     */
    private OrderItemBinding(LinearLayout rootView,
                             ImageView iconView,
                             LinearLayout topL,
                             LinearLayout bottomL,
                             TextView firstL,
                             TextView secondL,
                             TextView thirdL,
                             TextView fourthL,
                             TextView fifthL,
                             TextView sixthL,
                             TextView seventhL,
                             TextView eighthL
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.topLayout = topL;
        this.bottomLayout = bottomL;
        this.firstLabel = firstL;
        this.secondLabel = secondL;
        this.thirdLabel = thirdL;
        this.fourthLabel = fourthL;
        this.fifthLabel = fifthL;
        this.sixthLabel = sixthL;
        this.seventhLabel = seventhL;
        this.eighthLabel = eighthL;

    }

    public static OrderItemBinding bind(View view) {
        // missingId always equals the ID being looked up. If tv_start_number is missing, nine
        // lookups have already passed, missingId is R.id.tv_start_number, and eighthLabel is never
        // looked up.
        int missingId = R.id.order_item_icon_view;
        ImageView iconView = (ImageView) view.findViewById(R.id.order_item_icon_view);
        if (iconView != null) {
            missingId = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
            if (topLayout != null) {
                missingId = R.id.order_item_bottom_layout;
                LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.order_item_bottom_layout);
                if (bottomLayout != null) {
                    missingId = R.id.first_label;
                    TextView firstLabel = (TextView) view.findViewById(R.id.first_label);
                    if (firstLabel != null) {
                        missingId = R.id.second_label;
                        TextView secondLabel = (TextView) view.findViewById(R.id.second_label);
                        if (secondLabel != null) {
                            missingId = R.id.third_label;
                            TextView thirdLabel = (TextView) view.findViewById(R.id.third_label);
                            if (thirdLabel != null) {
                                missingId = R.id.fourth_label;
                                TextView fourthLabel = (TextView) view.findViewById(R.id.fourth_label);
                                if (fourthLabel != null) {
                                    missingId = R.id.fifth_label;
                                    TextView fifthLabel = (TextView) view.findViewById(R.id.fifth_label);
                                    if (fifthLabel != null) {
                                        missingId = R.id.sixth_label;
                                        TextView sixthLabel = (TextView) view.findViewById(R.id.sixth_label);
                                        if (sixthLabel != null) {
                                            missingId = R.id.tv_start_number;
                                            TextView seventhLabel = (TextView) view.findViewById(R.id.tv_start_number);
                                            if (seventhLabel != null) {

                                                missingId = R.id.tv_total_amount;
                                                TextView eighthLabel = (TextView) view.findViewById(R.id.tv_total_amount);
                                                if (eighthLabel != null) {
                                                    // The root is cast to LinearLayout; a root of
                                                    // another class throws ClassCastException here
                                                    // instead of the missing-view message.
                                                    return new OrderItemBinding((LinearLayout) view, iconView, topLayout, bottomLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel);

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
        // Only reached after some lookup returned null, because the innermost branch always
        // returns.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind sees the inflated root; parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
