/*
 * Binds the switch_item layout: a Switch and a LinearLayout container, a SuperRecyclerView, a
 * SwipeRefreshLayout, a bare View, and a footer holding one ImageView and two TextViews. Both
 * inflate overloads produce the detached tree or add it to a parent, then call bind. bind resolves
 * the children in a fixed order and throws a NullPointerException naming the first ID that is
 * absent.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds nine views plus the root, and exposes the root through getRoot().
 */
public final class SwitchItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Switch switchView;
    public final LinearLayout switchContainer;
    public final SuperRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;
    public final LinearLayout footerLayout;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView timeView;

    /**
     * The switchContain and swipeRefreshLayout parameters are stored as switchContainer and
     * refreshLayout; the other parameters keep their names.
     */
    private SwitchItemBinding(LinearLayout rootView,
                              Switch switchView,
                              LinearLayout switchContain,
                              SuperRecyclerView recyclerView,
                              SwipeRefreshLayout swipeRefreshLayout,
                              View emptyView,
                              LinearLayout footerLayout,
                              ImageView iconView,
                              TextView nameView,
                              TextView timeView
    ) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.switchContainer = switchContain;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.timeView = timeView;

    }

    public static SwitchItemBinding bind(View view) {
        // missingId is updated before each lookup. If discount_list_srl is absent, the three
        // lookups before it have passed, and the exception names R.id.discount_list_srl.
        int missingId = R.id.switch_view;
        Switch switchView = (Switch) view.findViewById(R.id.switch_view);
        if (switchView != null) {
            missingId = R.id.switch_container;
            LinearLayout switchContainer = (LinearLayout) view.findViewById(R.id.switch_container);
            if (switchContainer != null) {
                missingId = R.id.discount_list_recycle_view;
                // The list views use discount_list_ IDs; a view with one of these IDs but of
                // another class throws ClassCastException rather than the missing-view error.
                SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(R.id.discount_list_recycle_view);
                if (recyclerView != null) {
                    missingId = R.id.discount_list_srl;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.discount_list_srl);
                    if (refreshLayout != null) {
                        missingId = R.id.status_bar_view;
                        // No cast here, so a view of any class with status_bar_view passes the
                        // check.
                        View emptyView = view.findViewById(R.id.status_bar_view);
                        if (emptyView != null) {
                            // This footer ID and the three after it are shared with
                            // ListPageBinding, where the R.id.arrow_icon view is named avatarView
                            // instead of iconView.
                            missingId = R.id.profile_edit_footer_layout;
                            LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.profile_edit_footer_layout);
                            if (footerLayout != null) {
                                missingId = R.id.arrow_icon;
                                ImageView iconView = (ImageView) view.findViewById(R.id.arrow_icon);
                                if (iconView != null) {
                                    missingId = R.id.switch_item_name_view;
                                    TextView nameView = (TextView) view.findViewById(R.id.switch_item_name_view);
                                    if (nameView != null) {
                                        missingId = R.id.footer_label;
                                        TextView timeView = (TextView) view.findViewById(R.id.footer_label);
                                        if (timeView != null) {


                                            // Only reached with all nine children non-null; the
                                            // root itself is then cast to LinearLayout.
                                            return new SwitchItemBinding((LinearLayout) view, switchView, switchContainer, recyclerView, refreshLayout, emptyView, footerLayout, iconView, nameView, timeView);
                                        }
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

    public static SwitchItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the returned tree is detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is fixed at false so bind receives the layout root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.switch_item, parent, false);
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
