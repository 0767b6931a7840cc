/*
 * Wraps the belong_community layout and resolves its title bar, back button, complete text, list
 * and empty view by their camelCase ids in the private constructor. Callers reach it through
 * inflate or bind and show getRoot. The host decides whether recycler or managementListEmpty is
 * visible.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Community picker screen: title bar, list, empty view, confirm.
 */
public final class BelongCommunityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The title bar is typed LinearLayout, so the layout must declare that class, or a subclass,
     * at the titleBar id.
     */
    public final LinearLayout titleBar;
    public final ImageView backButton;
    public final TextView tvComplete;
    /**
     * Rows appear only after an adapter and a layout manager are set from outside.
     */
    public final RecyclerView recycler;
    public final LinearLayout managementListEmpty;

    private BelongCommunityBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        backButton = rootView.findViewById(R.id.backButton);
        tvComplete = rootView.findViewById(R.id.tvComplete);
        recycler = rootView.findViewById(R.id.recycler);
        managementListEmpty = rootView.findViewById(R.id.managementListEmpty);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BelongCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BelongCommunityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.belong_community, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BelongCommunityBinding bind(@NonNull View rootView) {
        return new BelongCommunityBinding(rootView);
    }
}
