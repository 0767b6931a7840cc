/*
 * Binds nine child views of the search_recycler layout to typed fields under a LinearLayout root.
 * They are an EditText, two ImageViews, a View, a LinearLayout, a SuperRecyclerView, a
 * SwipeRefreshLayout and two TextViews. inflate creates the layout and passes its root to bind,
 * which checks each id in a fixed order and throws naming the first missing one. The layout and
 * eight ids come from the app's own R class written in full. The title id is resolved through the
 * imported io.rong.imkit.R.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import io.rong.imkit.R;

public final class SearchRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final View divider;

    /**
     * Found under R.id.management_list_empty. Locate this view in the layout by that id, not by
     * the field name.
     */
    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final SuperRecyclerView recyclerList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Found under R.id.tv_cancel.
     */
    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final TextView titleText;

    private SearchRecyclerBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull View divider,
            @NonNull LinearLayout toolbarLayout, @NonNull SuperRecyclerView recyclerList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyLabel,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.emptyLabel = emptyLabel;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated root itself goes to bind. A true attachToParent then
        // calls addView on parent, which must be non-null.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.search_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRecyclerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each null result breaks with id naming the view. For example, if only the swipe layout
        // is missing, six lookups succeed and id is R.id.swp when the block exits.
        missingId: {
            id = com.velnetro.risense_store.R.id.et_input_text;
            EditText searchInput = rootView.findViewById(com.velnetro.risense_store.R.id.et_input_text);
            if (searchInput == null) {
                break missingId;
            }

            // R.id.iv_back is bound here as leftIcon. Other bindings in this package bind the same
            // id as iconImage and clearIcon.
            id = com.velnetro.risense_store.R.id.iv_back;
            ImageView leftIcon = rootView.findViewById(com.velnetro.risense_store.R.id.iv_back);
            if (leftIcon == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.iv_clear;
            ImageView rightIcon = rootView.findViewById(com.velnetro.risense_store.R.id.iv_clear);
            if (rightIcon == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.status_bar_view;
            View divider = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.management_list_empty;
            LinearLayout toolbarLayout = rootView.findViewById(com.velnetro.risense_store.R.id.management_list_empty);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.recycler;
            SuperRecyclerView recyclerList = rootView.findViewById(com.velnetro.risense_store.R.id.recycler);
            if (recyclerList == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.swp;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(com.velnetro.risense_store.R.id.swp);
            if (refreshLayout == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.tv_cancel;
            TextView emptyLabel = rootView.findViewById(com.velnetro.risense_store.R.id.tv_cancel);
            if (emptyLabel == null) {
                break missingId;
            }

            // Unlike the lookups above, this id is taken from the imported io.rong.imkit.R.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new SearchRecyclerBinding((LinearLayout) rootView, searchInput, leftIcon,
                    rightIcon, divider, toolbarLayout, recyclerList, refreshLayout, emptyLabel,
                    titleText);
        }
        // Resolves the recorded id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
