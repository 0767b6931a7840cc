/*
 * Binds a layout whose FrameLayout root holds two recycler lists, five text labels, a swipe
 * refresh container, two plain views, and a footer row with an icon and a message text. inflate
 * builds the view tree and forwards it to bind. bind finds all thirteen children in a fixed order,
 * and it either returns a binding that holds them all or throws an exception naming the first one
 * that is absent. Every field is final, so each one refers to a view from that single inflation.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class RecyclerRefreshBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final View emptyView;

    public final LinearLayout footerLayout;

    public final ImageView iconImage;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final View loadingView;

    public final TextView messageText;

    public final RecyclerView recyclerPrimary;

    public final RecyclerView recyclerSecondary;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The parameters are positional, and several share a type (two RecyclerViews, five TextViews).
     * If two arguments are swapped in the call in bind, the code still compiles but binds the
     * wrong view, so keep this order in step with that call.
     */
    private RecyclerRefreshBinding(FrameLayout rootView, RecyclerView recyclerPrimary,
            RecyclerView recyclerSecondary, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour, TextView labelFive,
            SwipeRefreshLayout refreshLayout, View emptyView, View loadingView,
            LinearLayout footerLayout, ImageView iconImage, TextView messageText) {
        this.rootView = rootView;
        this.recyclerPrimary = recyclerPrimary;
        this.recyclerSecondary = recyclerSecondary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    /**
     * The lookups run in a fixed order and stop at the first null. When several views are missing,
     * only the first one in that order is reported.
     */
    public static RecyclerRefreshBinding bind(View rootView) {
        // id is reassigned just before each lookup, so after a break it names the view that
        // failed. For example, with label_three absent, id has just become label_three, the later
        // lookups are skipped, and the message names label_three even if later views are also
        // absent.
        int id = R.id.detail_actions_rv;
        missing_id: {
            RecyclerView recyclerPrimary = rootView.findViewById(R.id.detail_actions_rv);
            if (recyclerPrimary == null) break missing_id;

            id = R.id.detail_property_rv;
            RecyclerView recyclerSecondary = rootView.findViewById(R.id.detail_property_rv);
            if (recyclerSecondary == null) break missing_id;

            id = R.id.label_one;
            TextView labelOne = rootView.findViewById(R.id.label_one);
            if (labelOne == null) break missing_id;

            id = R.id.recycler_refresh_label_two;
            TextView labelTwo = rootView.findViewById(R.id.recycler_refresh_label_two);
            if (labelTwo == null) break missing_id;

            id = R.id.label_three;
            TextView labelThree = rootView.findViewById(R.id.label_three);
            if (labelThree == null) break missing_id;

            id = R.id.label_four;
            TextView labelFour = rootView.findViewById(R.id.label_four);
            if (labelFour == null) break missing_id;

            id = R.id.label_five;
            TextView labelFive = rootView.findViewById(R.id.label_five);
            if (labelFive == null) break missing_id;

            id = R.id.list_page_refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.list_page_refresh_layout);
            if (refreshLayout == null) break missing_id;

            id = R.id.status_bar_view;
            View emptyView = rootView.findViewById(R.id.status_bar_view);
            if (emptyView == null) break missing_id;

            id = R.id.loading_view;
            View loadingView = rootView.findViewById(R.id.loading_view);
            if (loadingView == null) break missing_id;

            id = R.id.profile_edit_footer_layout;
            LinearLayout footerLayout = rootView.findViewById(R.id.profile_edit_footer_layout);
            if (footerLayout == null) break missing_id;

            id = R.id.arrow_icon;
            ImageView iconImage = rootView.findViewById(R.id.arrow_icon);
            if (iconImage == null) break missing_id;

            id = R.id.footer_label;
            TextView messageText = rootView.findViewById(R.id.footer_label);
            if (messageText == null) break missing_id;

            // The cast requires the root to be a FrameLayout; a different root type throws
            // ClassCastException here.
            return new RecyclerRefreshBinding((FrameLayout) rootView, recyclerPrimary, recyclerSecondary,
                    labelOne, labelTwo, labelThree, labelFour, labelFive, refreshLayout, emptyView,
                    loadingView, footerLayout, iconImage, messageText);
        }
        // getResourceName turns the int id into its package:type/name form for the message, and it
        // runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes have no parent to resolve against,
        // so a caller that attaches the view later must supply layout params.
        return inflate(inflater, null, false);
    }

    public static RecyclerRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself rather than parent, which
        // bind requires; the optional addView then does the attaching.
        View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
