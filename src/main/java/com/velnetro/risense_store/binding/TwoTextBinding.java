/*
 * Binds a two-text layout under a LinearLayout root in which the left and right TextViews are both
 * required. inflate creates the tree, and bind checks both children before building the binding.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class TwoTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView leftText;

    public final TextView rightText;

    private TwoTextBinding(LinearLayout rootView, TextView leftText, TextView rightText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public static TwoTextBinding bind(View rootView) {
        // id starts at left_text and moves to right_text only after left_text is found, so the
        // exception names whichever view was missing first.
        int id = R.id.left_text;
        missing_id: {
            TextView leftText = rootView.findViewById(R.id.left_text);
            if (leftText == null) break missing_id;

            id = R.id.right_text;
            TextView rightText = rootView.findViewById(R.id.right_text);
            if (rightText == null) break missing_id;

            // The cast requires a LinearLayout root; another root type throws ClassCastException.
            return new TwoTextBinding((LinearLayout) rootView, leftText, rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than parent, and
        // attachToParent true requires a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
