/*
 * Binds the views of the list_header layout to typed final fields so callers reach them without
 * their own lookups. Either inflate overload creates the layout and hands its root to bind, which
 * looks up ten child ids in a fixed order and then wraps the root. Code that already holds an
 * inflated root can call bind directly. A binding never changes once built, and its fields refer
 * to the live view objects in the hierarchy, so changes made through them act on those views.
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

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * None of these fields is ever null, because bind throws rather than build a binding with any
     * view missing.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final SuperRecyclerView recyclerList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final EditText searchInput;

    private ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull SuperRecyclerView recyclerList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull View divider, @NonNull LinearLayout footerLayout, @NonNull ImageView leftIcon,
            @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull ImageView rightIcon, @NonNull EditText searchInput) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.leftIcon = leftIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rightIcon = rightIcon;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until something
     * adds it to one.
     */
    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, because the third argument is false. Any parent only
        // supplies layout params, so the view passed to bind is the layout's own root and not the
        // parent. Attaching, when asked for, is done in the next step.
        View root = inflater.inflate(R.layout.list_header, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks to the throw with id still holding the missing view's id, and
        // only a full set of ten views reaches the return. The first missing id wins: if both the
        // header and the recycler were absent, only the header's id would be reported.
        missingId: {
            id = R.id.list_page_header_layout;
            LinearLayout headerLayout = rootView.findViewById(R.id.list_page_header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.list_page_recycler_view;
            SuperRecyclerView recyclerList = rootView.findViewById(R.id.list_page_recycler_view);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.list_page_refresh_layout;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.list_page_refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            // The view under status_bar_view is exposed as divider. Several other bindings in this
            // package bind the same id, also as divider.
            id = R.id.status_bar_view;
            View divider = rootView.findViewById(R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            // The footer ids R.id.profile_edit_footer_layout, R.id.arrow_icon and R.id.footer_label are also bound by
            // ProfileEditBinding, there as footerLayout, arrowIcon and footerLabel.
            id = R.id.profile_edit_footer_layout;
            LinearLayout footerLayout = rootView.findViewById(R.id.profile_edit_footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.arrow_icon;
            ImageView leftIcon = rootView.findViewById(R.id.arrow_icon);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.switch_item_name_view;
            TextView subtitleText = rootView.findViewById(R.id.switch_item_name_view);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_label;
            TextView titleText = rootView.findViewById(R.id.footer_label);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = rootView.findViewById(R.id.right_icon);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.input_view;
            EditText searchInput = rootView.findViewById(R.id.input_view);
            if (searchInput == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type fails
            // here with ClassCastException, not the missing-view exception.
            return new ListHeaderBinding((LinearLayout) rootView, headerLayout, recyclerList,
                    refreshLayout, divider, footerLayout, leftIcon, subtitleText, titleText,
                    rightIcon, searchInput);
        }
        // Turns the numeric id back into its resource name for the message. For example, a missing
        // recycler leaves id at R.id.list_page_recycler_view, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
