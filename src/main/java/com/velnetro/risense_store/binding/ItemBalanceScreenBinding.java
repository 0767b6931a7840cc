/*
 * Binds one item_balance_screen entry: a single TextView inside a LinearLayout root, found once by
 * id in the private constructor that bind calls.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * One balance-flow filter choice.
 */
public final class ItemBalanceScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The only child field; any styling of the choice goes through it or through getRoot.
     */
    public final TextView tvContent;

    private ItemBalanceScreenBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        tvContent = rootView.findViewById(R.id.tvContent);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBalanceScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, leaving that to the check below.
        View root = inflater.inflate(R.layout.item_balance_screen, parent, false);
        if (attachToParent) {
            // parent is dereferenced when attachToParent is true, so it must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBalanceScreenBinding bind(@NonNull View rootView) {
        // Each call creates a new object over the given root, repeating the lookup.
        return new ItemBalanceScreenBinding(rootView);
    }
}
