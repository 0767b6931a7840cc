/*
 * Binds the refresh_recycler layout to typed fields under a LinearLayout root. The fields cover a
 * SwipeRefreshLayout, a SuperRecyclerView, an EditText, a TextView, an ImageView and two
 * LinearLayouts, plus an included header. bind looks up eight plain views, then finds the
 * header_binding view and binds its subtree through TitledIconItemBinding.bind, storing the result
 * as a nested binding. The outer binding is built only after that inner bind returns. A missing id
 * among the nine lookups is reported by resource name through the shared throw at the end.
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

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SuperRecyclerView recyclerList;

    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * A nested binding whose root is the included view found by id R.id.header_binding.
     */
    @NonNull
    public final TitledIconItemBinding headerBinding;

    private RefreshRecyclerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout contentLayout, @NonNull SuperRecyclerView recyclerList,
            @NonNull TextView emptyLabel, @NonNull ImageView emptyIcon,
            @NonNull LinearLayout toolbarLayout, @NonNull EditText searchInput,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TitledIconItemBinding headerBinding) {
        this.rootView = rootView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.emptyLabel = emptyLabel;
        this.emptyIcon = emptyIcon;
        this.toolbarLayout = toolbarLayout;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
        this.headerBinding = headerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation so bind gets the layout root and not the parent. Attaching
        // follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.refresh_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups stop at the first null, with id naming it. For example, if the toolbar layout is
        // missing, id is R.id.toolbar_layout and the search input and later lookups are never
        // tried.
        missingId: {
            id = R.id.status_bar_view;
            View divider = rootView.findViewById(R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            id = R.id.refresh_recycler_content_layout;
            LinearLayout contentLayout = rootView.findViewById(R.id.refresh_recycler_content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            SuperRecyclerView recyclerList = rootView.findViewById(R.id.recycler_list);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.empty_label;
            TextView emptyLabel = rootView.findViewById(R.id.empty_label);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            ImageView emptyIcon = rootView.findViewById(R.id.empty_icon);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            LinearLayout toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = rootView.findViewById(R.id.search_input);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.refresh_recycler_refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_recycler_refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            // Only the presence of the included view is checked here before it is handed to the
            // nested bind.
            id = R.id.header_binding;
            View headerBinding = rootView.findViewById(R.id.header_binding);
            if (headerBinding == null) {
                break missingId;
            }
            // Runs only once the header view is known to exist. Anything this nested bind throws
            // passes straight out of the labeled block, so it is not turned into the missing-view
            // message below.
            TitledIconItemBinding binding_headerBinding = TitledIconItemBinding.bind(headerBinding);

            // Needs a LinearLayout root; another root type fails this cast with
            // ClassCastException.
            return new RefreshRecyclerBinding((LinearLayout) rootView, divider, contentLayout,
                    recyclerList, emptyLabel, emptyIcon, toolbarLayout, searchInput,
                    refreshLayout, binding_headerBinding);
        }
        // Looks up the resource name of the id that broke out of the block so the exception
        // identifies it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
