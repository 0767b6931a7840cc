/*
 * Binds the dialog_entity_card_batch_binding layout and resolves its four texts and two buttons by
 * camelCase id in the private constructor. The fields are set once and never reassigned, so a
 * holder can keep one instance for as long as the views exist. getRoot returns the LinearLayout
 * root to use as content.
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
 * Confirm dialog of a batch binding: the range, count and use scene, cancel and confirm.
 */
public final class DialogEntityCardBatchBindingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The begin and end numbers are display-only TextViews, not inputs.
     */
    public final TextView beginNoText;
    public final TextView endNoText;
    public final TextView cardNumberText;
    public final TextView useSceneText;
    /**
     * Both buttons are TextViews; they respond only to the listeners set on them.
     */
    public final TextView closeButton;
    public final TextView confirmButton;

    private DialogEntityCardBatchBindingBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        beginNoText = rootView.findViewById(R.id.beginNoText);
        endNoText = rootView.findViewById(R.id.endNoText);
        cardNumberText = rootView.findViewById(R.id.cardNumberText);
        useSceneText = rootView.findViewById(R.id.useSceneText);
        closeButton = rootView.findViewById(R.id.closeButton);
        confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEntityCardBatchBindingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEntityCardBatchBindingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_entity_card_batch_binding, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEntityCardBatchBindingBinding bind(@NonNull View rootView) {
        return new DialogEntityCardBatchBindingBinding(rootView);
    }
}
