/*
 * Lets the user pick one of six store types and returns the choice to the caller. Launcher.launch
 * starts the screen for a result with the current type. onCreate reads that type into
 * selectedType, highlights the matching option, and wires each option to set its code and redraw
 * the highlight. Confirm returns the chosen code under RESULT_KEY_STORE_TYPE with RESULT_OK, and
 * back finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.velnetro.risense_store.mvvm.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.databinding.ActivityStoreTypeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StoreTypeActivity extends BaseActivity2 {

    /**
     * Static holder for the launch helper, built through the constructor that takes the unused
     * marker argument.
     */
    public static final Launcher Companion = new Launcher(null);
    /**
     * Inflated once on the first getBinding call, which onCreate makes through setContentView.
     * Every view comes from this one instance.
     */
    private final Lazy binding = LazyKt.lazy(new BindingProvider());
    /**
     * -1 means nothing is selected. Codes 1 to 6 each stand for one option.
     */
    private Integer selectedType = -1;

    private final class BindingProvider extends Lambda<ActivityStoreTypeBinding> implements Function0<ActivityStoreTypeBinding> {
        BindingProvider() {
            super(0);
        }

        @Override
        public ActivityStoreTypeBinding invoke() {
            ActivityStoreTypeBinding inflate = ActivityStoreTypeBinding.inflate(StoreTypeActivity.this.getLayoutInflater());
            return inflate;
        }
    }

    private final ActivityStoreTypeBinding getBinding() {
        return (ActivityStoreTypeBinding) binding.getValue();
    }

    /**
     * Clears all six options, then selects the one for the current code: 1 Qmd, 2 4s, 3 Qxc, 4
     * Jyz, 5 Sq, 6 Bs. Any other value, such as -1 or null, leaves none selected.
     */
    private final void updateSelectionUi() {
        TextView textView = getBinding().storeType4sTv;
        textView.setSelected(false);
        TextView textView2 = getBinding().storeTypeJyzTv;
        textView2.setSelected(false);
        TextView textView3 = getBinding().storeTypeQmdTv;
        textView3.setSelected(false);
        TextView textView4 = getBinding().storeTypeQxcTv;
        textView4.setSelected(false);
        TextView textView5 = getBinding().storeTypeSqTv;
        textView5.setSelected(false);
        TextView textView6 = getBinding().storeTypeBsTv;
        textView6.setSelected(false);
        Integer num = selectedType;
        if (num != null && num.intValue() == 1) {
            TextView textView7 = getBinding().storeTypeQmdTv;
            textView7.setSelected(true);
            return;
        }
        if (num != null && num.intValue() == 3) {
            TextView textView8 = getBinding().storeTypeQxcTv;
            textView8.setSelected(true);
            return;
        }
        if (num != null && num.intValue() == 4) {
            TextView textView9 = getBinding().storeTypeJyzTv;
            textView9.setSelected(true);
            return;
        }
        if (num != null && num.intValue() == 5) {
            TextView textView10 = getBinding().storeTypeSqTv;
            textView10.setSelected(true);
            return;
        }
        // Neither 2 nor 6 returns here, 6 selects Bs, and 2 falls through to select 4s below.
        if (num == null || num.intValue() != 2) {
            if (num == null || num.intValue() != 6) {
                return;
            }
            TextView textView11 = getBinding().storeTypeBsTv;
            textView11.setSelected(true);
            return;
        }
        TextView textView12 = getBinding().storeType4sTv;
        textView12.setSelected(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().titleBar);
        StatusBarCompat.setDarkIconMode(this);
        // Holds the launching intent at first. The confirm listener replaces it with a fresh
        // Intent, so the result carries only the store type.
        Ref.ObjectRef result = new Ref.ObjectRef();
        Intent intent = getIntent();
        result.element = intent;
        // A missing extra gives -1, which highlights nothing.
        this.selectedType = Integer.valueOf(intent.getIntExtra("currentSelectedType", -1));
        updateSelectionUi();
        getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoreTypeActivity.this.finish();
            }
        });
        getBinding().confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                result.element = new Intent();
                ((Intent) result.element).putExtra("RESULT_KEY_STORE_TYPE", selectedType);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, (Intent) result.element);
                finish();
            }
        });
        // Each option's listener sets the same code updateSelectionUi checks and then redraws, so
        // these codes must match there.
        getBinding().storeType4sTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 2;
                updateSelectionUi();
            }
        });
        getBinding().storeTypeJyzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 4;
                updateSelectionUi();
            }
        });
        getBinding().storeTypeQmdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 1;
                updateSelectionUi();
            }
        });
        getBinding().storeTypeQxcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 3;
                updateSelectionUi();
            }
        });
        getBinding().storeTypeSqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 5;
                updateSelectionUi();
            }
        });
        getBinding().storeTypeBsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedType = 6;
                updateSelectionUi();
            }
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The caller receives the choice in onActivityResult under requestCode.
         */
        public final void launch(Activity activity, int currentSelectedType, int requestCode) {
            Intent intent = new Intent(activity, StoreTypeActivity.class);
            intent.putExtra("currentSelectedType", currentSelectedType);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
