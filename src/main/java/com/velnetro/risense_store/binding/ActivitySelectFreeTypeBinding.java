/*
 * Exposes the activity_select_free_type layout through two typed fields. inflate builds the tree
 * and passes the root to bind. The private constructor casts the root to LinearLayout and finds
 * the back image and the list once. getRoot returns that same root.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Package picker: back button and the list of free types.
 */
public final class ActivitySelectFreeTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageView backButton;
    /**
     * Typed as a plain RecyclerView. An adapter and a layout manager are not set here.
     */
    public final RecyclerView recyclerView;

    private ActivitySelectFreeTypeBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        backButton = rootView.findViewById(R.id.backButton);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectFreeTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectFreeTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. Attachment follows when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_select_free_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectFreeTypeBinding bind(@NonNull View rootView) {
        return new ActivitySelectFreeTypeBinding(rootView);
    }
}
