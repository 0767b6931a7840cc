/*
 * Binds the list_page layout: a header, a SuperRecyclerView, a SwipeRefreshLayout, a bare View, a
 * footer LinearLayout and seven image, input and text views, twelve children in all. The
 * one-argument inflate inflates with no parent and returns the detached tree; the three-argument
 * form can add it to a parent. Both hand the root to bind, which looks the children up in sequence
 * and throws a NullPointerException naming the first missing ID, so callers can use every field
 * without null checks.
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

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same pattern as the other bindings: a private constructor, one final field per required view,
 * and the root exposed through getRoot().
 */
public final class ListPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final SuperRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Typed as plain View and bound to R.id.status_bar_view with no cast, so a view of any class
     * with that ID satisfies the lookup.
     */
    public final View emptyView;

    public final LinearLayout footerLayout;
    /**
     * avatarView, nameView and timeView are read from R.id.arrow_icon, R.id.switch_item_name_view
     * and R.id.footer_label, and footerLayout from R.id.profile_edit_footer_layout.
     */
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView timeView;
    public final ImageView imageView;
    public final EditText inputView;
    public final TextView countView;
    public final TextView contentView;


    private ListPageBinding(LinearLayout rootView, LinearLayout headerLayout, SuperRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View emptyView,
                            LinearLayout footerLayout,
                            ImageView avatarView,
                            TextView nameView,
                            TextView timeView,
                            ImageView imageView,
                            EditText inputView,
                            TextView countView,
                            TextView contentView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.imageView = imageView;
        this.inputView = inputView;
        this.countView = countView;
        this.contentView = contentView;
    }

    public static ListPageBinding bind(View view) {
        // Twelve lookups run in declaration order, and each sets missingId first. If, say,
        // input_view is absent, the nine earlier lookups pass, missingId stays R.id.input_view,
        // and the nested ifs unwind to the throw without touching count_view or content_view.
        int missingId = R.id.list_page_header_layout;
        LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.list_page_header_layout);
        if (headerLayout != null) {
            missingId = R.id.list_page_recycler_view;
            // The cast is checked only at runtime: a view with this ID but of another class throws
            // ClassCastException, not the missing-view error.
            SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(R.id.list_page_recycler_view);
            if (recyclerView != null) {
                missingId = R.id.list_page_refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.list_page_refresh_layout);
                if (refreshLayout != null) {
                    missingId = R.id.status_bar_view;
                    View emptyView = view.findViewById(R.id.status_bar_view);
                    if (emptyView != null) {
                        missingId = R.id.profile_edit_footer_layout;
                        LinearLayout footerLayout = (LinearLayout) view.findViewById(R.id.profile_edit_footer_layout);
                        if (footerLayout != null) {
                            missingId = R.id.arrow_icon;
                            ImageView avatarView = (ImageView) view.findViewById(R.id.arrow_icon);
                            if (avatarView != null) {
                                missingId = R.id.switch_item_name_view;
                                TextView nameView = (TextView) view.findViewById(R.id.switch_item_name_view);
                                if (nameView != null) {
                                    missingId = R.id.footer_label;
                                    TextView timeView = (TextView) view.findViewById(R.id.footer_label);
                                    if (timeView != null) {
                                        missingId = R.id.right_icon;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.right_icon);
                                        if (imageView != null) {
                                            missingId = R.id.input_view;
                                            EditText inputView = (EditText) view.findViewById(R.id.input_view);
                                            if (inputView != null) {
                                                missingId = R.id.count_view;
                                                TextView countView = (TextView) view.findViewById(R.id.count_view);
                                                if (countView != null) {
                                                    missingId = R.id.content_view;
                                                    TextView contentView = (TextView) view.findViewById(R.id.content_view);
                                                    if (contentView != null) {


                                                        // Reached only when all twelve children are
                                                        // non-null; the root itself must be a LinearLayout
                                                        // for the cast to pass.
                                                        return new ListPageBinding((LinearLayout) view, headerLayout, recyclerView, refreshLayout, emptyView, footerLayout, avatarView, nameView, timeView, imageView, inputView, countView, contentView);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListPageBinding inflate(LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, the only combination that works without a
        // container; the root then gets no layout params derived from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the tree, because with attaching on it would return the
        // parent instead; addView does the attaching afterwards so bind always receives the layout
        // root.
        View root = inflater.inflate(R.layout.list_page, parent, false);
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
