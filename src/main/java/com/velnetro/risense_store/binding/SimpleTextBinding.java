/*
 * Binds the simple_text layout, a LinearLayout root with one TextView, simple_text_text_view1.
 * inflate creates the layout and passes it to bind. bind returns an instance if the text view
 * exists and otherwise throws a NullPointerException naming the id.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class SimpleTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView1;

    private SimpleTextBinding(LinearLayout rootView,
                              TextView textView1) {
        this.rootView = rootView;
        this.textView1 = textView1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one lookup, so the error path can only name simple_text_text_view1; the root must be a
     * LinearLayout.
     */
    public static SimpleTextBinding bind(View rootView) {
        int id;
        id = R.id.simple_text_text_view1;
        TextView textView1 = rootView.findViewById(R.id.simple_text_text_view1);
        if (textView1 != null) {
            return new SimpleTextBinding((LinearLayout) rootView, textView1);
        }
        // getResourceName turns the id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
