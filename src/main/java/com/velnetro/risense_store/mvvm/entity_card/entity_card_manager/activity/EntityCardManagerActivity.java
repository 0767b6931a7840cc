/*
 * Shows a searchable, paged list of physical card items and lets the user enable or disable a
 * card, or open its settings screen. Every list request goes through the view model's manageList,
 * and each caller passes the activity's shared keyword and pageIndex fields. Results come back
 * through LiveData observers. The list observer uses pageIndex to decide whether to replace or
 * append the adapter's data, and whether more pages may be loaded. Enable and disable results both
 * start a reload from page 1. The binding, view model and adapter are built lazily on first
 * access.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.PhysicalCardItem;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.entity_card.adapter.CardManageAdapter;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_manager.viewmodel.EntityCardManagerViewModel;
import com.velnetro.risense_store.binding.SearchRecyclerBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_face_setting.activity.EntityCardFaceSettingActivity;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.List;

public final class EntityCardManagerActivity extends BaseActivity2 {

    /**
     * Shared entry point; openManager below only forwards to it, so both ways of opening the
     * screen behave the same.
     */
    public static final Launcher launcher = new Launcher(null);

    public static final void openManager(Context context) {
        launcher.start(context);
    }

    /**
     * Inflated on the first getBinding call, which onCreate makes in setContentView; every later
     * view access reuses this same binding.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new Function0<SearchRecyclerBinding>() {
        public final SearchRecyclerBinding invoke() {
            SearchRecyclerBinding inflate = SearchRecyclerBinding.inflate(EntityCardManagerActivity.this.getLayoutInflater());
            return inflate;
        }
    });
    /**
     * Scoped to this activity through ViewModelProvider, so the instance and its LiveData outlive
     * configuration changes such as rotation.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<EntityCardManagerViewModel>() {
        public final EntityCardManagerViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(EntityCardManagerActivity.this).get(EntityCardManagerViewModel.class);
            return (EntityCardManagerViewModel) viewModel;
        }
    });
    private final Lazy adapter$delegate = LazyKt.lazy(new Function0<CardManageAdapter>() {
        public final CardManageAdapter invoke() {
            // The three callbacks receive the item of the row that was tapped. Only disable and
            // enable go through a confirmation dialog.
            return new CardManageAdapter(EntityCardManagerActivity.this, new CardManageAdapter.CardActionListener() {
                public void onDisableClick(final PhysicalCardItem physicalCardItem) {
                    // A card without an id shows a tip and opens no dialog, so disableCard is
                    // never called with a null id.
                    if (physicalCardItem.getCardId() == null) {
                        EntityCardManagerActivity.this.showTip("\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                        return;
                    }
                    // Both buttons dismiss the dialog, but only the positive one calls
                    // disableCard. The response then reaches the disable-result observer, which
                    // reloads the list.
                    CustomDialog customDialog = new CustomDialog(EntityCardManagerActivity.this);
                    customDialog.setMessage("\u786e\u8ba4\u8981\u7981\u7528\u8be5\u5b9e\u4f53\u5361\uff1f");
                    customDialog.setPositive("\u786e\u5b9a");
                    customDialog.setNegtive("\u53d6\u6d88");
                    customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        public void onPositiveClick() {
                            EntityCardManagerActivity.this.getViewModel().disableCard(physicalCardItem.getCardId());
                            customDialog.dismiss();
                        }

                        public void onNegativeClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }

                // Same flow as onDisableClick, but confirming calls enableCard, and its result
                // reaches the enable-result observer.
                public void onOpenClick(final PhysicalCardItem physicalCardItem) {
                    if (physicalCardItem.getCardId() == null) {
                        EntityCardManagerActivity.this.showTip("\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                        return;
                    }
                    CustomDialog customDialog = new CustomDialog(EntityCardManagerActivity.this);
                    customDialog.setMessage("\u786e\u8ba4\u8981\u542f\u7528\u8be5\u5b9e\u4f53\u5361\uff1f");
                    customDialog.setPositive("\u786e\u5b9a");
                    customDialog.setNegtive("\u53d6\u6d88");
                    customDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                        public void onPositiveClick() {
                            EntityCardManagerActivity.this.getViewModel().enableCard(physicalCardItem.getCardId());
                            customDialog.dismiss();
                        }

                        public void onNegativeClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }

                public void onSettingsClick(PhysicalCardItem physicalCardItem) {
                    // Opens the face setting screen for this row's card id.
                    EntityCardFaceSettingActivity.launcher.startByCardId(EntityCardManagerActivity.this, physicalCardItem.getCardId());
                }
            });
        }
    });
    /**
     * One-based page number. Every fresh load resets it to 1, and only onLoadMore increments it.
     * The list observer reads it to choose between setData for page 1 and addData for later pages.
     */
    private int pageIndex = 1;
    /**
     * Null means no filter. The search action sets it, and the clear icon and swipe refresh clear
     * it. Load-more and the enable/disable reloads reuse it, so later pages keep the same filter.
     */
    private String keyword;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Forwards to the private constructor; the static launcher field is built through this one
         * with null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The intent carries no extras, so the screen always starts unfiltered on page 1.
         */
        public final void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, EntityCardManagerActivity.class);
            context.startActivity(intent);
        }
    }

    private final CardManageAdapter getAdapter() {
        return (CardManageAdapter) this.adapter$delegate.getValue();
    }

    private final SearchRecyclerBinding getBinding() {
        return (SearchRecyclerBinding) this.binding$delegate.getValue();
    }

    private final EntityCardManagerViewModel getViewModel() {
        return (EntityCardManagerViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Listeners and observers are all registered before the first manageList call at the end, so
     * the first result already passes through the observers below.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // The divider view is passed along with the translucent-status-bar call.
        StatusBarCompat.translucentStatusBar(this, true, getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        getBinding().leftIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        getBinding().rightIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Clears the filter and the field, then reloads page 1 without a keyword.
                keyword = null;
                getBinding().searchInput.setText("");
                pageIndex = 1;
                // Clears any end-of-list mark left by an earlier result, so load-more works again
                // on the new list.
                getBinding().recyclerList.setLoadToEnd(false);
                getViewModel().manageList(keyword, pageIndex, 20, false);
            }
        });
        // Tapping the empty label closes the screen rather than retrying.
        getBinding().emptyLabel.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                finish();
            }
        });
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ImageView imageView;
                int visibility;
                if (charSequence != null) {
                    // show the clear icon only while there is text
                    if (charSequence.toString().length() > 0) {
                        imageView = getBinding().rightIcon;
                        visibility = View.VISIBLE;
                    } else {
                        imageView = getBinding().rightIcon;
                        visibility = View.GONE;
                    }
                    imageView.setVisibility(visibility);
                }
            }
        });
        getBinding().searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a query. It returns false in every
                // case, so the editor action is never reported as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditText editText = getBinding().searchInput;
                    String text = editText.getText().toString();
                    // isBlank treats whitespace-only text such as "  " as blank, so that search
                    // drops the filter instead of sending spaces.
                    if (!StringsKt.isBlank(text)) {
                        ViewUtils.hideSoftInput(getBinding().searchInput);
                        getBinding().recyclerList.setLoadToEnd(false);
                        keyword = text;
                    } else {
                        ViewUtils.hideSoftInput(getBinding().searchInput);
                        getBinding().recyclerList.setLoadToEnd(false);
                        keyword = null;
                    }
                    pageIndex = 1;
                    // Blank text is sent as no keyword, the same as later pages use.
                    getViewModel().manageList(keyword, pageIndex, 20, true);
                }
                return false;
            }
        });
        // Does the same as the clear icon: drops the keyword, empties the field and reloads page
        // 1.
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                keyword = null;
                getBinding().searchInput.setText("");
                pageIndex = 1;
                getBinding().recyclerList.setLoadToEnd(false);
                getViewModel().manageList(keyword, pageIndex, 20, false);
            }
        });
        getBinding().recyclerList.setLoadNextListener(new RefreshLoadListener() {
            // Left empty; pull-to-refresh is handled by the SwipeRefreshLayout listener above.
            public void onRefresh(boolean isPull) {
            }

            public void onLoadMore() {
                // Increments before the request. For example, after page 1 this asks for page 2
                // with the same keyword and the same 20 used everywhere. The refresh spinner shown
                // here is turned off by the list observer.
                pageIndex++;
                getBinding().refreshLayout.setRefreshing(true);
                getViewModel().manageList(keyword, pageIndex, 20, false);
            }
        });
        getBinding().recyclerList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerList.setAdapter(getAdapter());
        getViewModel().getListResult().observe(this, new Observer<ListResponse<PhysicalCardItem>>() {
            public final void onChanged(ListResponse<PhysicalCardItem> listResponse) {
                // A null response or a null resList counts as a failure and falls to the else
                // branch.
                if ((listResponse != null ? listResponse.getResList() : null) != null) {
                    if (pageIndex == 1) {
                        List<PhysicalCardItem> resList = listResponse.getResList();
                        // An empty first page shows toolbarLayout and hides the list; any other
                        // first page does the opposite.
                        if (resList != null && resList.size() == 0) {
                            getBinding().toolbarLayout.setVisibility(View.VISIBLE);
                            getBinding().recyclerList.setVisibility(View.GONE);
                        } else {
                            getBinding().toolbarLayout.setVisibility(View.GONE);
                            getBinding().recyclerList.setVisibility(View.VISIBLE);
                        }
                        getAdapter().setData(listResponse.getResList());
                    } else {
                        getAdapter().addData(listResponse.getResList());
                    }
                    // When total is non-zero, loading stops once the adapter's item count reaches
                    // it. For example, a count of 40 against a total of 45 keeps load-more on,
                    // while 45 or more marks the end.
                    if (listResponse.getTotal() != 0) {
                        if (getAdapter().getItemCount() >= listResponse.getTotal()) {
                            getBinding().recyclerList.setLoadToEnd(true);
                        }
                    } else {
                        // With a total of 0, only an empty page ends loading; a non-empty page
                        // leaves load-more on.
                        List<PhysicalCardItem> resList2 = listResponse.getResList();
                        if (resList2 != null && resList2.size() == 0) {
                            getBinding().recyclerList.setLoadToEnd(true);
                        }
                    }
                } else {
                    // On failure, page 1 shows the empty state. Any failed page also marks the
                    // end, so scrolling does not keep asking for more pages.
                    if (pageIndex == 1) {
                        getBinding().toolbarLayout.setVisibility(View.VISIBLE);
                        getBinding().recyclerList.setVisibility(View.GONE);
                    }
                    getBinding().recyclerList.setLoadToEnd(true);
                }
                // Runs on every result, so both the pull spinner and the list's loading indicator
                // always stop.
                getBinding().refreshLayout.setRefreshing(false);
                getBinding().recyclerList.setLoadingState(false);
            }
        });
        getViewModel().getDisableResult().observe(this, new Observer<Response>() {
            public final void onChanged(Response response) {
                // The response content is not read here; any disable result reloads page 1 with
                // the current keyword.
                pageIndex = 1;
                getBinding().recyclerList.setLoadToEnd(false);
                getViewModel().manageList(keyword, pageIndex, 20, false);
            }
        });
        getViewModel().getEnableResult().observe(this, new Observer<Response>() {
            public final void onChanged(Response response) {
                // Same reload as the disable observer, triggered by the enable result.
                pageIndex = 1;
                getBinding().recyclerList.setLoadToEnd(false);
                getViewModel().manageList(keyword, pageIndex, 20, false);
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            public final void onChanged(LoadState loadState) {
                // Loading shows the progress view. Success hides it and shows a tip only when the
                // message is non-empty. Failed hides it and always shows its message. Any other
                // state is ignored.
                if (!(loadState instanceof LoadState.Loading)) {
                    if (loadState instanceof LoadState.Success) {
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
                    return;
                }
                showProgress(null, null);
            }
        });
        // First load: pageIndex is 1 and keyword is still null here, so the full list is
        // requested.
        getViewModel().manageList(this.keyword, this.pageIndex, 20, true);
    }
}
