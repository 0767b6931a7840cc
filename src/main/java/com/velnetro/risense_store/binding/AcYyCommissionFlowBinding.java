/*
 * Gives typed access to the views of the ac_yy_commission_flow layout. Calls run inflate, then
 * bind, then the private constructor, which resolves all eight ids once against the given root.
 * The results stay in final fields, including the pull-to-refresh container and the
 * SuperRecyclerView inside the layout. A field is null when its id is absent from the inflated
 * tree.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

/**
 * Union-store commission flow: back, date range with its picker button, pull-to-refresh list and empty view.
 */
public final class AcYyCommissionFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as View, so no cast can fail for this id, whatever widget the layout uses there.
     */
    public final View statusBar;
    public final TextView btnBack;
    public final TextView tvStartTime;
    public final TextView tvEndTime;
    public final TextView btnDate;
    public final SwipeRefreshLayout swp;
    public final SuperRecyclerView recycler;
    public final TextView managementListEmpty;

    private AcYyCommissionFlowBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        btnBack = rootView.findViewById(R.id.btn_back);
        tvStartTime = rootView.findViewById(R.id.tv_start_time);
        tvEndTime = rootView.findViewById(R.id.tv_end_time);
        btnDate = rootView.findViewById(R.id.btn_date);
        swp = rootView.findViewById(R.id.swp);
        recycler = rootView.findViewById(R.id.recycler);
        managementListEmpty = rootView.findViewById(R.id.management_list_empty);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcYyCommissionFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no layout params from a container
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcYyCommissionFlowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to build the root's layout params. Attaching happens below,
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.ac_yy_commission_flow, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent reaches addView on null, so callers must pass
            // a parent whenever they ask for attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcYyCommissionFlowBinding bind(@NonNull View rootView) {
        return new AcYyCommissionFlowBinding(rootView);
    }
}
