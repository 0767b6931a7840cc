/*
 * Binds the search_page layout: an EditText, two ImageViews, a bare View, a LinearLayout, a
 * SuperRecyclerView, a SwipeRefreshLayout and two TextViews. The one-argument inflate gives a
 * detached tree, and the three-argument form can add it to a parent. Both hand the root to bind,
 * which resolves the nine children in order and throws a NullPointerException naming the first
 * missing ID.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import io.rong.imkit.R;
import androidx.viewbinding.ViewBinding;

public final class SearchPageBinding implements ViewBinding {
    /**
     * Kept private and returned unchanged by getRoot().
     */
    private final LinearLayout rootView;

    public final EditText searchInput;
    /**
     * searchButton is bound to R.id.iv_clear, listContainer to R.id.management_list_empty and
     * subtitleView to R.id.tv_cancel.
     */
    public final ImageView backButton;
    public final ImageView searchButton;
    public final View emptyView;
    public final LinearLayout listContainer;
    public final SuperRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView subtitleView;
    public final TextView titleView;


    private SearchPageBinding(LinearLayout rootView,
                              EditText searchInput,
                              ImageView backButton,
                              ImageView searchButton,
                              View emptyView,
                              LinearLayout listContainer,
                              SuperRecyclerView recyclerView,
                              SwipeRefreshLayout refreshLayout,
                              TextView subtitleView,
                              TextView titleView
    ) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;

    }

    public static SearchPageBinding bind(View view) {
        // App IDs are written with the fully qualified com.velnetro.risense_store.R because the
        // imported R in this file is io.rong.imkit.R; only the title lookup below goes through the
        // imported class.
        int missingId = com.velnetro.risense_store.R.id.et_input_text;
        EditText searchInput = (EditText) view.findViewById(com.velnetro.risense_store.R.id.et_input_text);
        if (searchInput != null) {
            missingId = com.velnetro.risense_store.R.id.iv_back;
            ImageView backButton = (ImageView) view.findViewById(com.velnetro.risense_store.R.id.iv_back);
            if (backButton != null) {
                missingId = com.velnetro.risense_store.R.id.iv_clear;
                ImageView searchButton = (ImageView) view.findViewById(com.velnetro.risense_store.R.id.iv_clear);
                if (searchButton != null) {
                    missingId = com.velnetro.risense_store.R.id.status_bar_view;
                    // Plain View with no cast, bound to status_bar_view, so this check only tests
                    // that the ID is present.
                    View emptyView = view.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
                    if (emptyView != null) {
                        missingId = com.velnetro.risense_store.R.id.management_list_empty;
                        LinearLayout listContainer = (LinearLayout) view.findViewById(com.velnetro.risense_store.R.id.management_list_empty);
                        if (listContainer != null) {
                            missingId = com.velnetro.risense_store.R.id.recycler;
                            SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(com.velnetro.risense_store.R.id.recycler);
                            if (recyclerView != null) {
                                missingId = com.velnetro.risense_store.R.id.swp;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(com.velnetro.risense_store.R.id.swp);
                                if (refreshLayout != null) {
                                    missingId = com.velnetro.risense_store.R.id.tv_cancel;
                                    TextView subtitleView = (TextView) view.findViewById(com.velnetro.risense_store.R.id.tv_cancel);
                                    if (subtitleView != null) {
                                        // tv_title takes its integer value from io.rong.imkit.R,
                                        // not the app's R; the lookup still searches only this
                                        // view's tree.
                                        missingId = R.id.tv_title;
                                        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                                        if (titleView != null) {


                                            // Reached only when all nine lookups returned views;
                                            // the root must also be a LinearLayout for the cast to
                                            // succeed.
                                            return new SearchPageBinding((LinearLayout) view, searchInput, backButton, searchButton, emptyView, listContainer, recyclerView, refreshLayout, subtitleView, titleView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if swp is missing, six lookups have succeeded, missingId is the app's
        // R.id.swp, and getResourceName reports it by its resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchPageBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false keeps the tree detached, with no layout params
        // derived from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static SearchPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is fixed at false so bind receives the layout root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.search_page, parent, false);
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
