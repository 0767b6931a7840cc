/*
 * Lets a user search gift cards by keyword, tick cards in the result list and submit their ids,
 * then returns RESULT_OK to the screen that opened it through launch. onCreate connects the
 * pieces: the IME search action calls fetchGiftCardList, the gift-card LiveData fills the adapter
 * or shows the empty view, and the confirm button reads ticked card ids from that adapter and
 * calls addGift. The binding, view model and adapter are lazy fields shared by all listeners, and
 * one LoadState stream drives progress and tips for both requests.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.yyunion.YyGetGiftCardListV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.YyAddGiftBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.GiftCardAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyAddGiftViewModel;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * 功能描述：搜索并添加礼品页面
 */
public final class YyAddGiftActivity extends BaseActivity2 {

    /**
     * Lazy holder for the view model; built when onCreate registers the observers and reused by
     * the confirm and search listeners.
     */
    private final Lazy viewModel$delegate;
    /**
     * Lazy holder for the gift-card adapter; one instance both shows the results and reports which
     * card ids are ticked, so the submission matches what is on screen.
     */
    private final Lazy adapter$delegate;

    /**
     * Shared instance through which callers reach launch, as
     * YyAddGiftActivity.Companion.launch(activity, code).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Inflated on the first getBinding call, setContentView in onCreate, so all listeners
     * registered later see the same views.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<YyAddGiftBinding>() {
        @Override
        public YyAddGiftBinding invoke() {
            YyAddGiftBinding inflate = YyAddGiftBinding.inflate(getLayoutInflater());
            // Throws immediately if inflate returned null instead of failing on a later view
            // access.
            Intrinsics.checkNotNullExpressionValue(inflate, "AcYyAddGiftBinding.inflate(layoutInflater)");
            return inflate;
        }
    });

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 外部调用方法
         *
         * @param context 上下文
         */
        public final void launch(Activity context, int requestCode) {
            // A null context throws before the Intent is created.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyAddGiftActivity.class);
            // Started for a result: after a successful add the caller's onActivityResult gets
            // requestCode with RESULT_OK; back or cancel set no result, which Android reports as
            // RESULT_CANCELED.
            context.startActivityForResult(intent, requestCode);
        }
    }

    public YyAddGiftActivity() {
        // ViewModelProvider(this) ties the view model to this activity, so it and its LiveData
        // outlive a configuration change.
        this.viewModel$delegate = LazyKt.lazy(new Function0<YyAddGiftViewModel>() {
            @Override
            public YyAddGiftViewModel invoke() {
                ViewModel viewModel = new ViewModelProvider(YyAddGiftActivity.this).get(YyAddGiftViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…iftViewModel::class.java)");
                return (YyAddGiftViewModel) viewModel;
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<GiftCardAdapter>() {
            @Override
            public GiftCardAdapter invoke() {
                return new GiftCardAdapter(YyAddGiftActivity.this);
            }
        });
    }

    /**
     * Each getter returns the single instance held by its Lazy field; the cast is needed because
     * the fields are untyped.
     */
    private final GiftCardAdapter getAdapter() {
        return (GiftCardAdapter) this.adapter$delegate.getValue();
    }

    private final YyAddGiftBinding getBinding() {
        return (YyAddGiftBinding) this.binding$delegate.getValue();
    }

    private final YyAddGiftViewModel getViewModel() {
        return (YyAddGiftViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First getBinding call, so inflation happens here and the binding views below are ready.
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().statusBar);
        StatusBarCompat.setDarkIconMode(this);

        // Closes without setResult, leaving the caller a cancelled result.
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        getBinding().tvConfirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // No ticked cards means a tip and no request; otherwise addGift runs and its
                // outcome arrives through getAddGiftLiveData.
                List<Long> ids = adapterOf(YyAddGiftActivity.this).getSelectedCardIds();
                if (ids.size() == 0) {
                    showTip("请选择添加的商品");
                } else {
                    getViewModel().addGift(ids);
                }
            }
        });
        getBinding().ivClear.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Emptying the text triggers onTextChanged with length zero, which hides ivClear
                // and tvCancel.
                bindingOf(YyAddGiftActivity.this).etInputText.setText("");
            }
        });
        // Visible only while the field has text; tapping it leaves the page instead of clearing
        // the input.
        getBinding().tvCancel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        getBinding().etInputText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null) {
                    // Whitespace counts here, so "  " shows both controls although the search
                    // action rejects such input as blank.
                    boolean hasText = charSequence.toString().length() > 0;
                    ImageView imageView = bindingOf(YyAddGiftActivity.this).ivClear;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClear");
                    imageView.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    TextView textView = bindingOf(YyAddGiftActivity.this).tvCancel;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCancel");
                    textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Only IME_ACTION_SEARCH runs a query, and false is returned in every branch, so the
        // action is never marked as consumed.
        getBinding().etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                EditText editText = bindingOf(YyAddGiftActivity.this).etInputText;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.etInputText");
                String content = editText.getText().toString();
                // isBlank catches empty and whitespace-only input like "  ", which gets the
                // empty-keyword tip and no request.
                if (StringsKt.isBlank(content)) {
                    // string resource id
                    showTip(getResources().getString(R.string.search_keyword_empty));
                    return false;
                } else {
                    // The keyboard is hidden first; the untrimmed text goes to fetchGiftCardList,
                    // so " card " keeps its spaces.
                    ViewUtils.hideSoftInput(bindingOf(YyAddGiftActivity.this).etInputText);
                    getViewModel().fetchGiftCardList(content);
                    return false;
                }
            }
        });

        RecyclerView recycler = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
        // Vertical list; the adapter is set once and later only its data is replaced.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recycler2 = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recycler2, "binding.recycler");
        recycler2.setAdapter(getAdapter());
        getViewModel().getGiftCardListLiveData().observe(this, new Observer<YyGetGiftCardListV3Res>() {
            public final void onChanged(YyGetGiftCardListV3Res yyGetGiftCardListV3Res) {
                // A null or empty list hides the RecyclerView and shows the empty view, leaving
                // the adapter's old rows in place but hidden; a non-empty list reverses the
                // visibility and hands the rows to setData.
                if (yyGetGiftCardListV3Res.getResList() == null || yyGetGiftCardListV3Res.getResList().size() == 0) {
                    ViewGroup viewGroup = bindingOf(YyAddGiftActivity.this).recycler;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.recycler");
                    viewGroup.setVisibility(View.GONE);
                    LinearLayout linearLayout = bindingOf(YyAddGiftActivity.this).managementListEmpty;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ViewGroup viewGroup = bindingOf(YyAddGiftActivity.this).recycler;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.recycler");
                viewGroup.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = bindingOf(YyAddGiftActivity.this).managementListEmpty;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                linearLayout.setVisibility(View.GONE);
                adapterOf(YyAddGiftActivity.this).setData(yyGetGiftCardListV3Res.getResList());
            }
        });
        getViewModel().getAddGiftLiveData().observe(this, new Observer<Response>() {
            // Any emission counts as success: RESULT_OK is returned to the caller of launch, then
            // the page closes. The response contents are not inspected.
            public final void onChanged(Response response) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Loading shows progress with an empty message. Success hides progress and shows a tip
        // only if its message is non-empty; Failed hides progress and always shows its message;
        // other states do nothing. Example: Success with "" stays silent, Failed with "" still
        // calls showTip("").
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            public final void onChanged(LoadState loadState) {
                if (loadState instanceof LoadState.Loading) {
                    showProgress("", null);
                } else if (loadState instanceof LoadState.Success) {
                    hideLoading();
                    if (loadState.getMsg().length() <= 0) {
                        return;
                    }
                } else if (!(loadState instanceof LoadState.Failed)) {
                    return;
                } else {
                    hideLoading();
                }
                showTip(loadState.getMsg());
            }
        });
    }

    /**
     * Static accessors returning the lazy instances behind the private getters; the onCreate
     * listeners use adapterOf and bindingOf.
     */
    public static final /* synthetic */ GiftCardAdapter adapterOf(YyAddGiftActivity activity) {
        return activity.getAdapter();
    }

    public static final /* synthetic */ YyAddGiftBinding bindingOf(YyAddGiftActivity activity) {
        return activity.getBinding();
    }

    public static final /* synthetic */ YyAddGiftViewModel viewModelOf(YyAddGiftActivity activity) {
        return activity.getViewModel();
    }
}
