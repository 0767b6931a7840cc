/*
 * Wraps the ac_yy_bind_phone layout in typed fields. The inflate methods create the tree and hand
 * its root to bind. The private constructor then finds each child once by id and keeps the results
 * in final fields. getRoot returns that same LinearLayout every time, so every field and the root
 * belong to one view tree.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Union-store phone binding: phone, SMS code with its request button, submit.
 */
public final class AcYyBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as a plain View, so any widget class under status_bar_view is accepted. The other
     * fields are cast to their declared types and throw ClassCastException on a mismatch.
     */
    public final View statusBarView;
    public final TextView ivBack;
    public final EditText etPhoneNumber;
    public final EditText etCode;
    public final TextView requestVerifyTv;
    public final TextView btnSubmit;

    private AcYyBindPhoneBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        ivBack = rootView.findViewById(R.id.iv_back);
        etPhoneNumber = rootView.findViewById(R.id.et_phone_number);
        etCode = rootView.findViewById(R.id.et_code);
        requestVerifyTv = rootView.findViewById(R.id.request_verify_tv);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcYyBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and without parent-derived layout params,
        // so the caller has to place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcYyBindPhoneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_yy_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcYyBindPhoneBinding bind(@NonNull View rootView) {
        return new AcYyBindPhoneBinding(rootView);
    }
}
