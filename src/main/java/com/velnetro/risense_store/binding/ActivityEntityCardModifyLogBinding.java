/*
 * Provides typed access to the activity_entity_card_modify_log layout. The chain runs inflate,
 * then bind, then the private constructor, which resolves the title bar, back image, refresh
 * container, SuperRecyclerView and empty view once each. ActivityOfflineOrderBinding uses the same
 * field names and ids, so the two differ only in the layout resource they inflate.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Face-value change log screen: title bar, paged list and its empty view.
 */
public final class ActivityEntityCardModifyLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout titleBar;
    public final ImageView ivBack;
    /**
     * The refresh container and the list are separate fields, each found from the root by its own
     * id.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final SuperRecyclerView recyclerView;
    /**
     * Typed as LinearLayout, so the layout must use a LinearLayout, or a subclass, under
     * emptyView.
     */
    public final LinearLayout emptyView;

    private ActivityEntityCardModifyLogBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntityCardModifyLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntityCardModifyLogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params. addView follows
        // only for a true attachToParent with a non-null parent.
        View root = inflater.inflate(R.layout.activity_entity_card_modify_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEntityCardModifyLogBinding bind(@NonNull View rootView) {
        return new ActivityEntityCardModifyLogBinding(rootView);
    }
}
