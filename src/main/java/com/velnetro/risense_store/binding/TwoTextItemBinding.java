/*
 * Gives typed references to the two text views of the two_text_item layout. bind looks up
 * first_text, then second_text, and throws a NullPointerException naming whichever is missing
 * first. inflate inflates against a parent, optionally attaches, and binds.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class TwoTextItemBinding implements ViewBinding {
     public final TextView firstText, secondText;

     private final LinearLayout root;

    private TwoTextItemBinding(LinearLayout root, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The root must be a LinearLayout. That cast happens only after both lookups succeed.
     */
    public static TwoTextItemBinding bind(View rootView) {
        int i = R.id.first_text;
        TextView firstText = rootView.findViewById(R.id.first_text);
        if (firstText != null) {
            i = R.id.second_text;
            TextView secondText = rootView.findViewById(R.id.second_text);
            if (secondText != null) {
                // Both lookups returned views. firstText and secondText are passed in the
                // constructor's order.
                return new TwoTextItemBinding((LinearLayout) rootView, firstText, secondText);
            }
        }
        // If first_text is absent, i still equals R.id.first_text, so the message names first_text
        // even when second_text is absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflation never attaches the view, so bind receives the item root. parent must be non-null
     * when attachToParent is true.
     */
    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }

}
