/*
 * Binds the three_text layout, a LinearLayout root with the TextViews tv_phone_number, tv_time and
 * tv_wate_quantity, mapped to textView1 to textView3 in that order. inflate creates the layout and
 * hands it to bind. bind checks each id in turn and throws a NullPointerException naming the first
 * one missing.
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
 * 用于三个TextView的显示
 */
public final class ThreeTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    private ThreeTextBinding(LinearLayout rootView,
                             TextView textView1,
                             TextView textView2,
                             TextView textView3) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout whose tree holds all three ids as TextViews; otherwise a
     * NullPointerException or ClassCastException is thrown.
     */
    public static ThreeTextBinding bind(View rootView) {
        int id;
        // id tracks the current lookup so the error message after the nested checks names the
        // failing one.
        id = R.id.tv_phone_number;
        TextView textView1 = rootView.findViewById(R.id.tv_phone_number);
        if (textView1 != null) {
            id = R.id.tv_time;
            TextView textView2 = rootView.findViewById(R.id.tv_time);
            if (textView2 != null) {
                id = R.id.tv_wate_quantity;
                TextView textView3 = rootView.findViewById(R.id.tv_wate_quantity);
                if (textView3 != null) {
                    // Reached only when all three text views were found; the cast of the root
                    // happens only at this point.
                    return new ThreeTextBinding((LinearLayout) rootView, textView1,
                            textView2, textView3);
                }
            }
        }
        // Example: if tv_time is missing, id stays tv_time and the message ends with id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
