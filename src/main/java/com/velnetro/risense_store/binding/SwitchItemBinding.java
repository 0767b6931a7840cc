package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
     * switchContain is stored as switchContainer and swipeRefreshLayout as refreshLayout.
     * Arguments are positional, so their order must match the call in bind.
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

    /**
     * Stops at the first lookup that returns null and throws with that view's resource name. Any
     * wrong view type raises ClassCastException at its cast.
     */
    public static SwitchItemBinding bind(View view) {
        // Reassigned before every lookup so the message names the view that was missing.
        int missingId = 2131296722;
        Switch switchView = (Switch) view.findViewById(2131296722);
        if (switchView != null) {
            missingId = 2131296723;
            LinearLayout switchContainer = (LinearLayout) view.findViewById(2131296723);
            if (switchContainer != null) {
                missingId = 2131296730;
                SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(2131296730);
                if (recyclerView != null) {
                    missingId = 2131296731;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(2131296731);
                    if (refreshLayout != null) {
                        // The same empty-view ID is used in SearchPageBinding and ListPageBinding.
                        missingId = 2131297564;
                        View emptyView = view.findViewById(2131297564);
                        if (emptyView != null) {
                            // This footer ID and the three after it are shared with
                            // ListPageBinding, where the 2131297840 view is named avatarView
                            // instead of iconView.
                            missingId = 2131297839;
                            LinearLayout footerLayout = (LinearLayout) view.findViewById(2131297839);
                            if (footerLayout != null) {
                                missingId = 2131297840;
                                ImageView iconView = (ImageView) view.findViewById(2131297840);
                                if (iconView != null) {
                                    missingId = 2131297842;
                                    TextView nameView = (TextView) view.findViewById(2131297842);
                                    if (nameView != null) {
                                        missingId = 2131297843;
                                        TextView timeView = (TextView) view.findViewById(2131297843);
                                        if (timeView != null) {


                                            // The root itself must be a LinearLayout, or this cast
                                            // throws.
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
        // Thrown as NullPointerException, which callers must catch to recover.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always sees the layout root.
        View root = inflater.inflate(2131493057, parent, false);
        // parent must not be null when this is true.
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
