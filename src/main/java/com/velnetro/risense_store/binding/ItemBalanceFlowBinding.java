/*
 * Wraps one item_balance_flow row and its title, number, time and content texts, each found once
 * by id. Every field is a TextView, so the caller fills a row with setText calls only. Calling
 * inflate with the list as parent and false gives the row layout params without attaching it.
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
 * One balance-flow row.
 */
public final class ItemBalanceFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Short ids such as title and time live in the single R.id namespace. If this layout holds two
     * views with one id, findViewById returns the first it meets in its depth-first search.
     */
    public final TextView title;
    public final TextView number;
    public final TextView time;
    public final TextView content;

    private ItemBalanceFlowBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        title = rootView.findViewById(R.id.title);
        number = rootView.findViewById(R.id.number);
        time = rootView.findViewById(R.id.time);
        content = rootView.findViewById(R.id.content);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBalanceFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBalanceFlowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_balance_flow, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBalanceFlowBinding bind(@NonNull View rootView) {
        return new ItemBalanceFlowBinding(rootView);
    }
}
