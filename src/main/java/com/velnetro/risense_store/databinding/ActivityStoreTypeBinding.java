/*
 * View binding for the store type picker. inflate() builds the layout and hands it to bind(),
 * which wraps an already-inflated root. The constructor resolves the title bar, the back and
 * confirm buttons and one TextView per store type, once each, by id. The root must be a
 * LinearLayout, since the constructor casts it.
 */
package com.velnetro.risense_store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Store type picker: title bar, back and confirm, one row per store type.
 */
public final class ActivityStoreTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final View titleBar;
    public final TextView backBtn;
    public final TextView storeTypeQmdTv;
    public final TextView storeType4sTv;
    public final TextView storeTypeQxcTv;
    public final TextView storeTypeJyzTv;
    public final TextView storeTypeSqTv;
    public final TextView storeTypeBsTv;
    public final TextView confirmBtn;

    private ActivityStoreTypeBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        // The lookups run on the uncast parameter; an id missing from the layout leaves its field
        // null.
        titleBar = rootView.findViewById(R.id.title_bar);
        backBtn = rootView.findViewById(R.id.back_btn);
        storeTypeQmdTv = rootView.findViewById(R.id.store_type_qmd_tv);
        storeType4sTv = rootView.findViewById(R.id.store_type4s_tv);
        storeTypeQxcTv = rootView.findViewById(R.id.store_type_qxc_tv);
        storeTypeJyzTv = rootView.findViewById(R.id.store_type_jyz_tv);
        storeTypeSqTv = rootView.findViewById(R.id.store_type_sq_tv);
        storeTypeBsTv = rootView.findViewById(R.id.store_type_bs_tv);
        confirmBtn = rootView.findViewById(R.id.confirm_btn);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoreTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoreTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent still supplies layout params; addView runs only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_store_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoreTypeBinding bind(@NonNull View rootView) {
        return new ActivityStoreTypeBinding(rootView);
    }
}
