/*
 * Binds the yy_add_commodity layout: a statusBar view, a back control, a search EditText with a
 * clear image and cancel text, a SuperRecyclerView of results, an empty-list container and a
 * confirm text. The fields are the only link to these views. Running the search, switching between
 * the list and the empty container, and confirming are done by the holder. inflate creates the
 * tree and delegates to bind, which calls the private constructor.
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
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

/**
 * Union-store commodity adding: search input with clear and cancel, result list, empty view, confirm.
 */
public final class YyAddCommodityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final View statusBar;
    /**
     * Declared as a TextView despite the iv prefix, so only TextView methods apply to it.
     */
    public final TextView ivBack;
    public final EditText etInputText;
    public final ImageView ivClear;
    public final TextView tvCancel;
    public final SuperRecyclerView recycler;
    public final LinearLayout managementListEmpty;
    public final TextView tvConfirm;

    private YyAddCommodityBinding(@NonNull View rootView) {
        // The layout root must be a LinearLayout; any other type throws ClassCastException here.
        this.rootView = (LinearLayout) rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        ivBack = rootView.findViewById(R.id.iv_back);
        etInputText = rootView.findViewById(R.id.et_input_text);
        ivClear = rootView.findViewById(R.id.iv_clear);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        recycler = rootView.findViewById(R.id.recycler);
        managementListEmpty = rootView.findViewById(R.id.management_list_empty);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YyAddCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YyAddCommodityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the root; addView below attaches it on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.yy_add_commodity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YyAddCommodityBinding bind(@NonNull View rootView) {
        return new YyAddCommodityBinding(rootView);
    }
}
