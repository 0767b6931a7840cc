/*
 * Lets a user search products by keyword, tick results in a list and submit the ticked ids, then
 * returns RESULT_OK to the screen that opened it through launch. onCreate wires everything: the
 * IME search action calls the view model's searchProduct, the search-result LiveData fills the
 * adapter or shows the empty view, and the confirm button reads selected ids from that same
 * adapter and calls addProduct. The binding, view model and adapter are lazy fields shared by
 * every listener. A single LoadState stream drives the progress indicator and tip messages for
 * both requests.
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
import com.cytaza.server.packet.store.response.yyunion.YySearchProductListV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.YyAddCommodityBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.SearchProductAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyAddCommodityViewModel;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * 功能描述：搜索并添加商品页面
 */
public final class YyAddCommodityActivity extends BaseActivity2 {

    /**
     * Lazy holder for the view model; it is first built when onCreate registers the LiveData
     * observers, and the confirm and search listeners reuse that instance.
     */
    private final Lazy viewModel$delegate;
    /**
     * Lazy holder for the results adapter; the same instance is attached to the RecyclerView and
     * later asked for the ticked ids, so the selection submitted is the one the user sees.
     */
    private final Lazy adapter$delegate;

    /**
     * Shared instance through which callers reach launch, as
     * YyAddCommodityActivity.Companion.launch(activity, code).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Inflated from this activity's layout inflater on the first getBinding call, which is
     * setContentView in onCreate, so every listener registered afterwards works on the same
     * inflated views.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<YyAddCommodityBinding>() {
        @Override
        public YyAddCommodityBinding invoke() {
            YyAddCommodityBinding inflate = YyAddCommodityBinding.inflate(getLayoutInflater());
            // Throws at once if inflate returned null, so a missing binding fails here rather than
            // at a later view access.
            Intrinsics.checkNotNullExpressionValue(inflate, "AcYyAddCommodityBinding.inflate(layoutInflater)");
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
            // A null context throws before any Intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyAddCommodityActivity.class);
            // Started for a result: the caller's onActivityResult gets requestCode with RESULT_OK
            // after a successful add, while leaving by back or cancel sets no result, which
            // Android reports as RESULT_CANCELED.
            context.startActivityForResult(intent, requestCode);
        }
    }

    public YyAddCommodityActivity() {
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance and
        // its LiveData survive a configuration change while the activity is recreated.
        this.viewModel$delegate = LazyKt.lazy(new Function0<YyAddCommodityViewModel>() {
            @Override
            public YyAddCommodityViewModel invoke() {
                ViewModel viewModel = new ViewModelProvider(YyAddCommodityActivity.this).get(YyAddCommodityViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ityViewModel::class.java)");
                return (YyAddCommodityViewModel) viewModel;
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<SearchProductAdapter>() {
            @Override
            public SearchProductAdapter invoke() {
                return new SearchProductAdapter(YyAddCommodityActivity.this);
            }
        });
    }

    /**
     * Each getter returns the one instance its Lazy field holds; the cast is needed because the
     * Lazy fields are untyped.
     */
    private final SearchProductAdapter getAdapter() {
        return (SearchProductAdapter) this.adapter$delegate.getValue();
    }

    private final YyAddCommodityBinding getBinding() {
        return (YyAddCommodityBinding) this.binding$delegate.getValue();
    }

    private final YyAddCommodityViewModel getViewModel() {
        return (YyAddCommodityViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first getBinding call, so the layout is inflated here and all binding views
        // used below exist from this point on.
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().statusBar);
        StatusBarCompat.setDarkIconMode(this);

        // Closes without calling setResult, so the caller sees a cancelled result.
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        getBinding().tvConfirm.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // An empty id list means nothing is ticked, so a tip is shown and no request goes
                // out; otherwise the add result arrives later through getAddResultLiveData.
                List<Long> ids = adapterOf(YyAddCommodityActivity.this).getSelectedProductIds();
                if (ids.size() == 0) {
                    showTip("请选择添加的商品");
                } else {
                    getViewModel().addProduct(ids);
                }
            }
        });
        getBinding().ivClear.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Setting empty text fires onTextChanged with a zero-length sequence, which hides
                // both ivClear and tvCancel again.
                bindingOf(YyAddCommodityActivity.this).etInputText.setText("");
            }
        });
        // tvCancel is only visible while the field has text, and tapping it closes the page rather
        // than clearing the field.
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

            // Length counts whitespace, so input "  " shows the clear icon and cancel text even
            // though the search action below rejects it as blank.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence != null) {
                    boolean hasText = charSequence.toString().length() > 0;
                    ImageView imageView = bindingOf(YyAddCommodityActivity.this).ivClear;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClear");
                    imageView.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    TextView textView = bindingOf(YyAddCommodityActivity.this).tvCancel;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCancel");
                    textView.setVisibility(hasText ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Only the IME search action starts a query; every branch returns false, so the editor
        // action is never reported as consumed.
        getBinding().etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                EditText editText = bindingOf(YyAddCommodityActivity.this).etInputText;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.etInputText");
                String content = editText.getText().toString();
                // Blank or whitespace-only input such as "   " shows the empty-keyword tip and
                // sends no query.
                if (StringsKt.isBlank(content)) {
                    // string resource id
                    showTip(getResources().getString(R.string.search_keyword_empty));
                    return false;
                } else {
                    // The keyboard is hidden before querying, and the text goes to searchProduct
                    // untrimmed, e.g. " shoe " is sent with its spaces.
                    ViewUtils.hideSoftInput(bindingOf(YyAddCommodityActivity.this).etInputText);
                    getViewModel().searchProduct(content);
                    return false;
                }
            }
        });

        RecyclerView recycler = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
        // A vertical list; the adapter is attached once here and only its data changes afterwards.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recycler2 = getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recycler2, "binding.recycler");
        recycler2.setAdapter(getAdapter());
        getViewModel().getSearchResultLiveData().observe(this, new Observer<YySearchProductListV3Res>() {
            public final void onChanged(YySearchProductListV3Res yySearchProductListV3Res) {
                // A null or empty list hides the RecyclerView and shows the empty view without
                // calling setData, so the adapter keeps its previous rows, just hidden. A
                // non-empty list swaps the visibility back and replaces the adapter's rows.
                if (yySearchProductListV3Res.getResList() == null || yySearchProductListV3Res.getResList().size() == 0) {
                    ViewGroup viewGroup = bindingOf(YyAddCommodityActivity.this).recycler;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.recycler");
                    viewGroup.setVisibility(View.GONE);
                    LinearLayout linearLayout = bindingOf(YyAddCommodityActivity.this).managementListEmpty;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                    linearLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ViewGroup viewGroup = bindingOf(YyAddCommodityActivity.this).recycler;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.recycler");
                viewGroup.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = bindingOf(YyAddCommodityActivity.this).managementListEmpty;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                linearLayout.setVisibility(View.GONE);
                adapterOf(YyAddCommodityActivity.this).setData(yySearchProductListV3Res.getResList());
            }
        });
        getViewModel().getAddResultLiveData().observe(this, new Observer<Response>() {
            // Any emission counts as success: RESULT_OK is returned to the caller of launch, then
            // the page closes. The response contents are not inspected.
            public final void onChanged(Response response) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Loading shows the progress indicator with an empty message; Success hides it and shows a
        // tip only for a non-empty message; Failed hides it and always shows its message; any
        // other state is ignored. So Success with "" shows nothing, while Failed with "" still
        // calls showTip with "".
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
     * Static accessors returning the same lazy instances as the private getters; the listeners in
     * onCreate call adapterOf and bindingOf.
     */
    public static final /* synthetic */ SearchProductAdapter adapterOf(YyAddCommodityActivity activity) {
        return activity.getAdapter();
    }

    public static final /* synthetic */ YyAddCommodityBinding bindingOf(YyAddCommodityActivity activity) {
        return activity.getBinding();
    }

    public static final /* synthetic */ YyAddCommodityViewModel viewModelOf(YyAddCommodityActivity activity) {
        return activity.getViewModel();
    }
}
