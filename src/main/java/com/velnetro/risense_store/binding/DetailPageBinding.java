/*
 * Binds the detail_page layout: one ImageView, two inner LinearLayouts and fourteen TextViews, all
 * required. inflate creates the tree without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind resolves each child by ID in a fixed sequence. It either returns a
 * binding with every field set or throws a NullPointerException naming the first ID that did not
 * resolve. Instances only hold references, and callers read the public final fields directly.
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

public final class DetailPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Looked up with R.id.order_item_icon_view, the same ID OrderItemBinding uses, as are
     * top_layout and order_item_bottom_layout; findViewById searches only the tree passed to bind,
     * so the shared IDs resolve within this layout alone.
     */
    public final ImageView iconView;

    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;


    /**
     * The ordinal names follow lookup order, not the ID names: firstText is read from
     * R.id.third_label, the next nine from detail_page_ and ordinal _text IDs, and eleventhText to
     * fourteenthText from tv_recharge_amount, tv_sale_amount, tv_use_scene and tv_user_phone.
     */
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;
    public final TextView eleventhText;
    public final TextView twelfthText;
    public final TextView thirteenthText;
    public final TextView fourteenthText;

    /**
     * Private, so in the code shown instances come only from bind, which has already checked every
     * argument for null; each argument is stored in the field declared in the same position.
     */
    private DetailPageBinding(LinearLayout rootView,
                              ImageView iconView,
                              LinearLayout topLayout,
                              LinearLayout bottomLayout,

                              TextView firstText,
                              TextView secondText,
                              TextView thirdText,
                              TextView fourthText,
                              TextView fifthText,
                              TextView sixthText,
                              TextView seventhText,
                              TextView eighthText,
                              TextView ninthText,
                              TextView tenthText,
                              TextView eleventhText,
                              TextView twelfthText,
                              TextView thirteenthText,
                              TextView fourteenthText

    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
    }

    public static DetailPageBinding bind(View view) {
        // missingId always holds the ID of the lookup in progress; a null result skips every later
        // lookup. For example, if fifth_text is absent, the seven lookups before it succeed,
        // missingId is R.id.fifth_text, and control drops straight to the throw below.
        int missingId = R.id.order_item_icon_view;
        ImageView iconView = (ImageView) view.findViewById(R.id.order_item_icon_view);
        if (iconView != null) {
            missingId = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.top_layout);
            if (topLayout != null) {
                missingId = R.id.order_item_bottom_layout;
                LinearLayout bottomLayout = (LinearLayout) view.findViewById(R.id.order_item_bottom_layout);
                if (bottomLayout != null) {
                    missingId = R.id.third_label;
                    // The same R.id.third_label is bound to thirdLabel in OrderItemBinding; here
                    // it fills the first text slot.
                    TextView firstText = (TextView) view.findViewById(R.id.third_label);
                    if (firstText != null) {
                        missingId = R.id.detail_page_second_text;
                        TextView secondText = (TextView) view.findViewById(R.id.detail_page_second_text);
                        if (secondText != null) {
                            missingId = R.id.detail_page_third_text;
                            TextView thirdText = (TextView) view.findViewById(R.id.detail_page_third_text);
                            if (thirdText != null) {
                                missingId = R.id.detail_page_fourth_text;
                                TextView fourthText = (TextView) view.findViewById(R.id.detail_page_fourth_text);
                                if (fourthText != null) {
                                    missingId = R.id.fifth_text;
                                    TextView fifthText = (TextView) view.findViewById(R.id.fifth_text);
                                    if (fifthText != null) {
                                        missingId = R.id.sixth_text;
                                        TextView sixthText = (TextView) view.findViewById(R.id.sixth_text);
                                        if (sixthText != null) {
                                            missingId = R.id.seventh_text;
                                            TextView seventhText = (TextView) view.findViewById(R.id.seventh_text);
                                            if (seventhText != null) {
                                                missingId = R.id.eighth_text;
                                                TextView eighthText = (TextView) view.findViewById(R.id.eighth_text);
                                                if (eighthText != null) {
                                                    missingId = R.id.ninth_text;
                                                    TextView ninthText = (TextView) view.findViewById(R.id.ninth_text);
                                                    if (ninthText != null) {
                                                        missingId = R.id.tenth_text;
                                                        TextView tenthText = (TextView) view.findViewById(R.id.tenth_text);
                                                        if (tenthText != null) {
                                                            missingId = R.id.tv_recharge_amount;
                                                            TextView eleventhText = (TextView) view.findViewById(R.id.tv_recharge_amount);
                                                            if (eleventhText != null) {
                                                                missingId = R.id.tv_sale_amount;
                                                                TextView twelfthText = (TextView) view.findViewById(R.id.tv_sale_amount);
                                                                if (twelfthText != null) {
                                                                    missingId = R.id.tv_use_scene;
                                                                    TextView thirteenthText = (TextView) view.findViewById(R.id.tv_use_scene);
                                                                    if (thirteenthText != null) {
                                                                        missingId = R.id.tv_user_phone;
                                                                        TextView fourteenthText = (TextView) view.findViewById(R.id.tv_user_phone);
                                                                        if (fourteenthText != null) {

                                                                            // Reached only when all seventeen lookups returned
                                                                            // views; the root is cast to LinearLayout, so a root
                                                                            // of another class throws ClassCastException here
                                                                            // rather than the missing-view error.
                                                                            return new DetailPageBinding((LinearLayout) view, iconView, topLayout, bottomLayout, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText, fourteenthText);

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
        }
        // getResourceName turns the integer ID into its package:type/entry name, so the message
        // shows the layout's own ID rather than a raw number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));


    }

    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned View is the layout root, and a non-null
        // parent still supplies layout params; parent may be null only when attachToParent is
        // false, or addView below throws.
        View root = inflater.inflate(R.layout.detail_page, parent, false);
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
