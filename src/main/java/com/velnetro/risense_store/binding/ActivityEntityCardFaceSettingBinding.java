/*
 * Maps the activity_entity_card_face_setting layout onto typed fields. inflate builds the tree and
 * hands the root to bind. The private constructor finds each of the ten ids once and stores the
 * views in final fields. Those fields cover the begin and end rows with their scan images, the two
 * money inputs, the log link and the submit text.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * Face-value setting screen: card range with scan buttons, sale and recharge money, modify log link, submit.
 */
public final class ActivityEntityCardFaceSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final LinearLayout titleBar;
    public final ImageView ivBack;
    public final TextView tvModifyLog;
    /**
     * Begin and end numbers are held in TextViews, not EditTexts. Each one has its own ImageView
     * found next to it.
     */
    public final TextView tvBeginNumber;
    public final ImageView ivScanBegin;
    public final TextView tvEndNumber;
    public final ImageView ivScanEnd;
    /**
     * etSaleMoney and etRechargeMoney are the only EditText fields here. A view under either id
     * must be an EditText, or the implicit cast in findViewById throws ClassCastException.
     */
    public final EditText etSaleMoney;
    public final EditText etRechargeMoney;
    public final TextView tvSubmit;

    private ActivityEntityCardFaceSettingBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvModifyLog = rootView.findViewById(R.id.tvModifyLog);
        tvBeginNumber = rootView.findViewById(R.id.tvBeginNumber);
        ivScanBegin = rootView.findViewById(R.id.ivScanBegin);
        tvEndNumber = rootView.findViewById(R.id.tvEndNumber);
        ivScanEnd = rootView.findViewById(R.id.ivScanEnd);
        etSaleMoney = rootView.findViewById(R.id.etSaleMoney);
        etRechargeMoney = rootView.findViewById(R.id.etRechargeMoney);
        tvSubmit = rootView.findViewById(R.id.tvSubmit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEntityCardFaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate. The result has no parent and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEntityCardFaceSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. Adding it is a separate step guarded
        // by attachToParent, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_entity_card_face_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEntityCardFaceSettingBinding bind(@NonNull View rootView) {
        // Wraps an existing tree without inflating. Its root must be a LinearLayout, and ids
        // missing from it leave the matching fields null.
        return new ActivityEntityCardFaceSettingBinding(rootView);
    }
}
