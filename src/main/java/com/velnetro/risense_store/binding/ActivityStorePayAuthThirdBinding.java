/*
 * Wraps one inflated instance of the activity_store_pay_auth_third layout and looks up its views
 * by id once, so callers read fields instead of searching the tree. Both inflate overloads lead
 * into bind, which runs the private constructor. The constructor is the only place the fields are
 * set, and they are final, so they never change afterwards. getRoot hands the top LinearLayout to
 * whatever shows the screen, such as setContentView or a parent container.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * Pay authentication, bank account step: refusal banner, company and legal-person fields, bank account, bank and branch, bank region, branch search area.
 */
public final class ActivityStorePayAuthThirdBinding implements ViewBinding {
    /**
     * Root of the inflated tree. The constructor casts the given view, so bind accepts only a
     * LinearLayout or a subclass of it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Fields typed as plain View keep whatever class the layout uses. Each lookup below returns
     * null when the layout has no view with that id.
     */
    public final View dividerBottom;
    public final View thirdSection;
    public final LinearLayout llAuthFailed;
    public final View secondSection;
    public final TextView tvAuthFailed;
    public final View llAuthSpace;
    public final ScrollView payAuthScrollView;
    /**
     * The company, credit, person, phone and ID number fields are EditText views despite their tv
     * prefix, so the user can edit their text.
     */
    public final EditText tvCompanyName;
    public final EditText tvCreditNo;
    public final EditText tvRealPerson;
    public final EditText tvRealPhone;
    public final EditText tvIdCardNumber;
    public final EditText etBankAccount;
    public final EditText etBankName;
    public final EditText etBankCode;
    public final TextView tvBranchBankName;
    public final EditText etBranchBankCode;
    public final TextView tvOpenBankRegion;
    public final ImageView imageView;
    public final LinearLayout authSubmitContainer;
    public final TextView titleText;
    public final FrameLayout flSearchBankLayout;

    private ActivityStorePayAuthThirdBinding(@NonNull View rootView) {
        // If the root is not a LinearLayout, the cast throws ClassCastException before any lookup
        // runs.
        this.rootView = (LinearLayout) rootView;
        // findViewById searches the root and all its descendants and infers its return type from
        // the field. If the view at that id has another class, the assignment throws
        // ClassCastException.
        dividerBottom = rootView.findViewById(R.id.divider_bottom);
        thirdSection = rootView.findViewById(R.id.third_section);
        llAuthFailed = rootView.findViewById(R.id.ll_auth_failed);
        secondSection = rootView.findViewById(R.id.second_section);
        tvAuthFailed = rootView.findViewById(R.id.tv_auth_failed);
        llAuthSpace = rootView.findViewById(R.id.ll_auth_space);
        payAuthScrollView = rootView.findViewById(R.id.pay_auth_scroll_view);
        tvCompanyName = rootView.findViewById(R.id.tv_company_name);
        tvCreditNo = rootView.findViewById(R.id.tv_credit_no);
        tvRealPerson = rootView.findViewById(R.id.tv_real_person);
        tvRealPhone = rootView.findViewById(R.id.tv_real_phone);
        tvIdCardNumber = rootView.findViewById(R.id.tv_id_card_number);
        etBankAccount = rootView.findViewById(R.id.et_bank_account);
        etBankName = rootView.findViewById(R.id.et_bank_name);
        etBankCode = rootView.findViewById(R.id.et_bank_code);
        tvBranchBankName = rootView.findViewById(R.id.tv_branch_bank_name);
        etBranchBankCode = rootView.findViewById(R.id.et_branch_bank_code);
        tvOpenBankRegion = rootView.findViewById(R.id.tv_open_bank_region);
        imageView = rootView.findViewById(R.id.image_view);
        authSubmitContainer = rootView.findViewById(R.id.auth_submit_container);
        titleText = rootView.findViewById(R.id.title_text);
        flSearchBankLayout = rootView.findViewById(R.id.fl_search_bank_layout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorePayAuthThirdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStorePayAuthThirdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToParent false lets the inflater build layout params
        // that suit parent's type, and leaves the attaching to the next lines.
        View root = inflater.inflate(R.layout.activity_store_pay_auth_third, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // Binding happens after attaching, so the returned fields point into the tree that is now
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityStorePayAuthThirdBinding bind(@NonNull View rootView) {
        // Each call creates a new object. Binding the same root twice repeats all the lookups and
        // gives two objects over the same views.
        return new ActivityStorePayAuthThirdBinding(rootView);
    }
}
