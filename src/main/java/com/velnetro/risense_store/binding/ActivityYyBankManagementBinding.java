/*
 * Keeps the views of the activity_yy_bank_management layout, found once by id in the private
 * constructor that bind calls. The host fills rvBankCard and shows or hides linAdd and linTs
 * through these fields. getRoot gives the LinearLayout root to the window.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Union-store bank cards: title bar and back, the card list, the add-card row and the tip shown when no card may be added.
 */
public final class ActivityYyBankManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final View titleBar;
    /**
     * The back control is a TextView, not an ImageView, despite its iv prefix.
     */
    public final TextView ivBack;
    /**
     * The RecyclerView shows no rows until the caller sets a layout manager and an adapter; this
     * object sets neither.
     */
    public final RecyclerView rvBankCard;
    public final LinearLayout linAdd;
    public final LinearLayout linTs;

    private ActivityYyBankManagementBinding(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        ivBack = rootView.findViewById(R.id.iv_back);
        rvBankCard = rootView.findViewById(R.id.rv_bank_card);
        linAdd = rootView.findViewById(R.id.lin_add);
        linTs = rootView.findViewById(R.id.lin_ts);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYyBankManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYyBankManagementBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_yy_bank_management, parent, false);
        // parent is dereferenced when attachToParent is true, so it must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYyBankManagementBinding bind(@NonNull View rootView) {
        return new ActivityYyBankManagementBinding(rootView);
    }
}
