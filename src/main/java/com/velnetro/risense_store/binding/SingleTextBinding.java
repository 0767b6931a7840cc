/*
 * Binds a layout with a LinearLayout root and one required message TextView, either from a fresh
 * inflation or from a root view supplied by the caller.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class SingleTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView messageText;

    private SingleTextBinding(LinearLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    /**
     * With only one lookup the id is known in advance, so the missing case throws directly instead
     * of using the tracked-id block that the multi-view bindings use.
     */
    public static SingleTextBinding bind(View rootView) {
        TextView messageText = rootView.findViewById(R.id.message_text);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.message_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a LinearLayout root; another root type throws ClassCastException.
        return new SingleTextBinding((LinearLayout) rootView, messageText);
    }

    /**
     * This is the only inflate form here. For a detached view, pass a null parent with
     * attachToParent false, because true calls addView on parent.
     */
    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_text, parent, false);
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
