/*
 * Binds the ac_yy_status layout to final, typed fields. inflate creates the tree and passes it to
 * bind, whose private constructor looks up each id once. getRoot returns the same LinearLayout the
 * lookups ran against. The fields therefore stay valid for as long as that tree is used.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Union-store status: title, status picture and text with its description, confirm, commodity management.
 */
public final class AcYyStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Plain View type, so this lookup never fails on a cast, unlike the typed fields below.
     */
    public final View statusBar;
    public final TextView back;
    public final TextView tvTitle;
    /**
     * lin_state is taken as a LinearLayout. statusImage, tvState and tvStateDescribe are found by
     * id from the root, not from this container.
     */
    public final LinearLayout linState;
    public final ImageView statusImage;
    public final TextView tvState;
    public final TextView tvStateDescribe;
    public final TextView confirmButton;
    public final TextView manageButton;

    private AcYyStatusBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        back = rootView.findViewById(R.id.back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        linState = rootView.findViewById(R.id.lin_state);
        statusImage = rootView.findViewById(R.id.status_image);
        tvState = rootView.findViewById(R.id.tv_state);
        tvStateDescribe = rootView.findViewById(R.id.tv_state_describe);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        manageButton = rootView.findViewById(R.id.manage_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcYyStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach. The returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcYyStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_yy_status, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcYyStatusBinding bind(@NonNull View rootView) {
        // bind does not inflate. It wraps an existing tree, which must have a LinearLayout root
        // for the cast in the constructor to succeed.
        return new AcYyStatusBinding(rootView);
    }
}
