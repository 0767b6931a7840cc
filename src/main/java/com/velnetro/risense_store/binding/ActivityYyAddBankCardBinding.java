/*
 * Holds the views of the activity_yy_add_bank_card layout, each looked up by id once when the
 * object is built. inflate builds the tree and passes it to bind, which calls the private
 * constructor. getRoot returns the top LinearLayout for the host to show, and the fields stay
 * fixed for the life of the object.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Union-store bank card adding: card holder and ID card rows, card number, phone, SMS code with its request button, submit.
 */
public final class ActivityYyAddBankCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Plain View for the status bar area; its runtime class is whatever the layout declares.
     */
    public final View statusBarView;
    /**
     * The back control is a TextView, so a click listener goes on a text view rather than an
     * image.
     */
    public final TextView btnBack;
    public final LinearLayout linCardPerson;
    public final TextView tvCardPerson;
    public final LinearLayout linIdCard;
    public final TextView tvIdCard;
    public final EditText etInputCardName;
    public final EditText etInputCardNumber;
    public final EditText etInputPhoneNumber;
    public final EditText etInputeSmsCode;
    public final TextView tvGetSmsCode;
    public final TextView tvSubmit;

    private ActivityYyAddBankCardBinding(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        statusBarView = rootView.findViewById(R.id.status_bar_view);
        btnBack = rootView.findViewById(R.id.btn_back);
        linCardPerson = rootView.findViewById(R.id.lin_card_person);
        tvCardPerson = rootView.findViewById(R.id.tv_card_person);
        linIdCard = rootView.findViewById(R.id.lin_id_card);
        tvIdCard = rootView.findViewById(R.id.tv_id_card);
        etInputCardName = rootView.findViewById(R.id.et_input_card_name);
        etInputCardNumber = rootView.findViewById(R.id.et_input_card_number);
        etInputPhoneNumber = rootView.findViewById(R.id.et_input_phone_number);
        // Looked up by the id et_inpute_sms_code. The R.id name must match the layout's id
        // exactly, or this class does not compile.
        etInputeSmsCode = rootView.findViewById(R.id.et_inpute_sms_code);
        tvGetSmsCode = rootView.findViewById(R.id.tv_get_sms_code);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYyAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYyAddBankCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_yy_add_bank_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYyAddBankCardBinding bind(@NonNull View rootView) {
        return new ActivityYyAddBankCardBinding(rootView);
    }
}
