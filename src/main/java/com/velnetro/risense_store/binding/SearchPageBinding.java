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

/**
 * Holds typed references to the views of one inflated layout. The constructor is private, so
 * instances come only from bind or inflate.
 */
public final class SearchPageBinding implements ViewBinding {
    /**
     * Kept private and returned unchanged by getRoot().
     */
    private final LinearLayout rootView;

    public final EditText searchInput;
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

    /**
     * Looks up each required view under the given root, in field order. The first lookup that
     * returns null ends the bind with an exception. A root that is not a LinearLayout also fails.
     */
    public static SearchPageBinding bind(View view) {
        // missingId is reassigned before every lookup, so when one returns null it still holds
        // that view's ID for the error message. If several views are missing, only the first is
        // reported.
        int missingId = 2131296817;
        EditText searchInput = (EditText) view.findViewById(2131296817);
        if (searchInput != null) {
            missingId = 2131297136;
            ImageView backButton = (ImageView) view.findViewById(2131297136);
            if (backButton != null) {
                missingId = 2131297153;
                ImageView searchButton = (ImageView) view.findViewById(2131297153);
                if (searchButton != null) {
                    missingId = 2131297564;
                    View emptyView = view.findViewById(2131297564);
                    if (emptyView != null) {
                        missingId = 2131297574;
                        LinearLayout listContainer = (LinearLayout) view.findViewById(2131297574);
                        if (listContainer != null) {
                            missingId = 2131298184;
                            SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(2131298184);
                            if (recyclerView != null) {
                                missingId = 2131298507;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(2131298507);
                                if (refreshLayout != null) {
                                    missingId = 2131298674;
                                    TextView subtitleView = (TextView) view.findViewById(2131298674);
                                    if (subtitleView != null) {
                                        // This lookup takes its ID from the imported R class, not
                                        // a numeric literal.
                                        missingId = R.id.tv_title;
                                        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
                                        if (titleView != null) {


                                            // The cast throws ClassCastException if the root is
                                            // not a LinearLayout, even when every child was found.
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
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing view surfaces as NullPointerException, so callers that want to recover must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SearchPageBinding inflate(LayoutInflater inflater) {
        // With a null parent, no LayoutParams are generated for the root from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static SearchPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so bind receives the layout's own root. With
        // true, inflate would return the parent instead.
        View root = inflater.inflate(2131492901, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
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
