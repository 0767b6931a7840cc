/*
 * Binds the product_item layout to six TextViews, one ImageView and a footer LinearLayout, all
 * required. inflate creates the tree without attaching it, adds it to the parent if asked, and
 * passes the root to bind. bind resolves each child in order and throws a NullPointerException
 * naming the first ID that did not resolve.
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

public final class ProductItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * nameView, codeView and priceView are read from discount_list_item_amount_tv,
     * discount_list_item_concession_name_tv and discount_list_item_desc_tv; statusView and
     * countView from the recharge_amount_tv and sort_level_tv variants; totalView from
     * tv_visible_title.
     */
    public final TextView nameView;
    public final TextView codeView;
    public final TextView priceView;

    public final ImageView iconView;
    public final TextView statusView;
    public final TextView countView;

    public final LinearLayout footerLayout;
    public final TextView totalView;

    private ProductItemBinding(LinearLayout rootView,
                               TextView nameView,
                               TextView codeView,
                               TextView priceView,
                               ImageView iconView,
                               TextView statusView,
                               TextView countView,
                               LinearLayout footerView,
                               TextView totalView
    ) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.priceView = priceView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.countView = countView;
        this.footerLayout = footerView;
        this.totalView = totalView;

    }

    public static ProductItemBinding bind(View view) {
        // missingId is reassigned before every lookup. For example, a missing
        // product_item_footer_layout leaves six successful lookups behind, with missingId equal to
        // R.id.product_item_footer_layout when the throw runs.
        int missingId = R.id.discount_list_item_amount_tv;
        TextView nameView = (TextView) view.findViewById(R.id.discount_list_item_amount_tv);
        if (nameView != null) {
            missingId = R.id.discount_list_item_concession_name_tv;
            TextView codeView = (TextView) view.findViewById(R.id.discount_list_item_concession_name_tv);
            if (codeView != null) {
                missingId = R.id.discount_list_item_desc_tv;
                TextView priceView = (TextView) view.findViewById(R.id.discount_list_item_desc_tv);
                if (priceView != null) {
                    missingId = R.id.discount_list_item_icon_iv;
                    ImageView iconView = (ImageView) view.findViewById(R.id.discount_list_item_icon_iv);
                    if (iconView != null) {
                        missingId = R.id.discount_list_item_recharge_amount_tv;
                        TextView statusView = (TextView) view.findViewById(R.id.discount_list_item_recharge_amount_tv);
                        if (statusView != null) {
                            missingId = R.id.discount_list_item_sort_level_tv;
                            TextView countView = (TextView) view.findViewById(R.id.discount_list_item_sort_level_tv);
                            if (countView != null) {
                                missingId = R.id.product_item_footer_layout;
                                LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.product_item_footer_layout);
                                if (footerLayout != null) {
                                    missingId = R.id.tv_visible_title;
                                    TextView totalView = (TextView) view.findViewById(R.id.tv_visible_title);
                                    if (totalView != null) {

                                        // Reached only with all eight children found; the root
                                        // cast throws ClassCastException if view is not a
                                        // LinearLayout.
                                        return new ProductItemBinding((LinearLayout) view, nameView, codeView, priceView, iconView, statusView, countView, footerLayout, totalView);


                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is fixed at false so bind gets the layout root; addView attaches it
        // afterwards, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.product_item, parent, false);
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
