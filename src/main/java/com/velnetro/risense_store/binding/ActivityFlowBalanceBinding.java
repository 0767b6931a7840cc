/*
 * Binds the activity_flow_balance layout to thirteen final fields, resolved once by the private
 * constructor that bind calls after inflate. The fields include the order-number input, a filter
 * row with its type label, the llScreen panel and its own RecyclerView, a background view, and the
 * refresh container around the SuperRecyclerView. Empty and network-error containers are held as
 * well. Every id is looked up from the root, so nesting in the layout does not affect the lookups.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Balance flow screen: search by number, type filter panel, paged list with empty and error views.
 */
public final class ActivityFlowBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as View, so any widget class under separator is accepted without a cast failure.
     */
    public final View separator;
    public final ImageView clearButton;
    public final TextView titleText;
    public final EditText etOrderNo;
    public final LinearLayout footerLayout;
    public final TextView tvScreenType;
    public final LinearLayout llScreen;
    /**
     * A plain RecyclerView, separate from the SuperRecyclerView further down. Each one is resolved
     * by its own id.
     */
    public final RecyclerView listRefresh;
    /**
     * Also a plain View, so only its presence in the layout matters, not its class.
     */
    public final View llScreenBackground;
    public final SwipeRefreshLayout swpBalanceFlow;
    public final SuperRecyclerView balanceDetailRecyclerView;
    /**
     * Both state containers must be LinearLayouts in the layout, or the implicit cast throws.
     */
    public final LinearLayout llEmptyView;
    public final LinearLayout llBalanceDetailNetworkError;

    private ActivityFlowBalanceBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        separator = rootView.findViewById(R.id.separator);
        clearButton = rootView.findViewById(R.id.clearButton);
        titleText = rootView.findViewById(R.id.titleText);
        etOrderNo = rootView.findViewById(R.id.etOrderNo);
        footerLayout = rootView.findViewById(R.id.footerLayout);
        tvScreenType = rootView.findViewById(R.id.tvScreenType);
        llScreen = rootView.findViewById(R.id.llScreen);
        listRefresh = rootView.findViewById(R.id.listRefresh);
        llScreenBackground = rootView.findViewById(R.id.llScreenBackground);
        swpBalanceFlow = rootView.findViewById(R.id.swpBalanceFlow);
        balanceDetailRecyclerView = rootView.findViewById(R.id.balanceDetailRecyclerView);
        llEmptyView = rootView.findViewById(R.id.llEmptyView);
        llBalanceDetailNetworkError = rootView.findViewById(R.id.llBalanceDetailNetworkError);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlowBalanceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. The root is added to it separately, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_flow_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlowBalanceBinding bind(@NonNull View rootView) {
        // Wraps an existing tree. The root must be a LinearLayout, and any missing id leaves its
        // field null.
        return new ActivityFlowBalanceBinding(rootView);
    }
}
