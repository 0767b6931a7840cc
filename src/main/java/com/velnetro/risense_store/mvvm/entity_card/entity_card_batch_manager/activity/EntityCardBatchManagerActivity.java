/*
 * Shows a paged, searchable list of card batches and opens the binding screen for the batch that
 * is tapped. The activity keeps the current page number and keyword. Every load (first, searched,
 * pulled, paged or after a return) sends both to the view model's cardBatchList with a page size
 * of 20. The response observer replaces the adapter's rows for page 1 and appends them for later
 * pages, swaps listContainer and the list, and tells the list when no pages remain. A second
 * observer turns load states into a progress view and tips.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_batch_manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.dto.CardBatchDto;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.velnetro.risense_store.binding.SearchPageBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity.EntityCardBatchBindingActivity;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.entitycard.batch.adapter.CardBatchAdapter;
import com.velnetro.risense_store.entitycard.batchmanager.viewmodel.EntityCardBatchManagerViewModel;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import app.util.ViewUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * 实体卡管理----批次管理界面
 */
public final class EntityCardBatchManagerActivity extends BaseActivity2 {

    /**
     * Holder for the start helper that launch delegates to.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each of the three Lazy fields builds its value on the first getValue call: the binding in
     * onCreate, the view model and adapter on first use.
     */
    private final Lazy binding;

    private final Lazy viewModel;

    private final Lazy adapter;

    /**
     * Page requested last, starting at 1. Search, refresh and an OK result from the binding screen
     * reset it to 1, and each load-more raises it by one.
     */
    private int pageNum;

    /**
     * Search text sent with each request; null means no filter.
     */
    private String keyword;

    public static final void launch(Context context) {
        Companion.start(context);
    }

    public EntityCardBatchManagerActivity() {
        this.binding = LazyKt.lazy(new BindingInitializer());

        this.viewModel = LazyKt.lazy(new ViewModelInitializer());

        this.pageNum = 1;

        this.adapter = LazyKt.lazy(new AdapterInitializer());
    }

    private final CardBatchAdapter getAdapter() {
        return (CardBatchAdapter) this.adapter.getValue();
    }

    /**
     * 页面视图绑定对象懒加载
     */
    private final SearchPageBinding getBinding() {
        return (SearchPageBinding) this.binding.getValue();
    }

    private final EntityCardBatchManagerViewModel getViewModel() {
        return (EntityCardBatchManagerViewModel) this.viewModel.getValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reload only for request code 1, the value passed when a batch is opened, and only when
        // that screen returned RESULT_OK; the list restarts at page 1 with no keyword.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.pageNum = 1;
            this.keyword = null;
            getViewModel().cardBatchList(this.keyword, this.pageNum, 20, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first getBinding call inflates the layout, so every later call returns these same
        // views.
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().emptyView);
        StatusBarCompat.setDarkIconMode(this);
        getBinding().backButton.setOnClickListener(view -> EntityCardBatchManagerActivity.this.finish());

        // Clears the keyword and the input; clearing the text fires the watcher below, which hides
        // this button again. No request is sent here, so the list keeps its current rows until the
        // next search or refresh.
        getBinding().searchButton.setOnClickListener(view -> {
            keyword = null;
            getBinding().searchInput.setText("");
        });

        // Acts as a second back control that only finishes the activity.
        getBinding().subtitleView.setOnClickListener(view -> {
            EntityCardBatchManagerActivity.this.finish();
        });

        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is visible exactly when the input holds at least one character, so it
                // only appears while there is text to clear.
                if (charSequence == null) {
                    return;
                }
                if (charSequence.toString().length() > 0) {
                    getBinding().searchButton.setVisibility(View.VISIBLE);
                    return;
                }
                getBinding().searchButton.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getBinding().searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; other editor actions fall through
                // to the return of false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditText editText = getBinding().searchInput;
                    String input = editText.getText().toString();
                    // Input made only of whitespace counts as blank, so it clears the filter
                    // rather than searching for spaces.
                    if (!StringsKt.isBlank(input)) {
                        ViewUtils.hideSoftInput(getBinding().searchInput);
                        // Re-opens paging, which an earlier response may have marked as finished.
                        getBinding().recyclerView.setLoadToEnd(false);
                        keyword = input;
                    } else {
                        ViewUtils.hideSoftInput(getBinding().searchInput);
                        getBinding().recyclerView.setLoadToEnd(false);
                        keyword = null;
                    }
                    // a new search starts again from the first page
                    pageNum = 1;
                    getViewModel().cardBatchList(keyword, EntityCardBatchManagerActivity.this.pageNum, 20, true);
                }
                // Returning false leaves the event unconsumed, so the editor still applies its
                // default handling.
                return false;
            }
        });

        // Pull-to-refresh drops any search. It clears the keyword and input, re-opens paging and
        // fetches page 1, passing false as the last argument where search and the first load pass
        // true.
        getBinding().refreshLayout.setOnRefreshListener(() -> {
            keyword = null;
            getBinding().searchInput.setText("");
            pageNum = 1;
            getBinding().recyclerView.setLoadToEnd(false);
            getViewModel().cardBatchList(keyword, pageNum, 20, false);
        });

        getBinding().recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean isPull) {
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so with pageNum at 2 the call asks for
                // page 3. The response observer ends the refresh spinner started here.
                pageNum++;
                getBinding().refreshLayout.setRefreshing(true);
                getViewModel().cardBatchList(keyword, pageNum, 20, false);
            }
        });

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(EntityCardBatchManagerActivity.this));
        getBinding().recyclerView.setAdapter(getAdapter());

        getViewModel().getResponseLiveData().observe(this, new Observer<ListResponse<CardBatchDto>>() {
            @Override
            public final void onChanged(ListResponse<CardBatchDto> listResponse) {
                // A null response or a null list goes to the else branch, which treats the load as
                // the last page.
                if ((listResponse != null ? listResponse.getResList() : null) != null) {
                    // Page 1 replaces the adapter's rows and shows listContainer in place of the
                    // list when it is empty; later pages are appended.
                    if (pageNum == 1) {
                        List<CardBatchDto> resList = listResponse.getResList();
                        if (resList != null && resList.size() == 0) {
                            getBinding().listContainer.setVisibility(View.VISIBLE);
                            getBinding().recyclerView.setVisibility(View.GONE);
                        } else {
                            getBinding().listContainer.setVisibility(View.GONE);
                            getBinding().recyclerView.setVisibility(View.VISIBLE);
                        }
                        getAdapter().setData(listResponse.getResList());
                    } else {
                        getAdapter().addData(listResponse.getResList());
                    }
                    // With a total, paging ends once the adapter holds that many rows. A total of
                    // 45 gives 20, 40, then 45 rows after page 3, and 45 >= 45 stops further
                    // loads. With a total of 0, paging ends only on an empty page.
                    if (listResponse.getTotal() != 0) {
                        if (getAdapter().getItemCount() >= listResponse.getTotal()) {
                            getBinding().recyclerView.setLoadToEnd(true);
                        }
                    } else {
                        List<CardBatchDto> resList2 = listResponse.getResList();
                        if (resList2 != null && resList2.size() == 0) {
                            getBinding().recyclerView.setLoadToEnd(true);
                        }
                    }
                } else {
                    if (pageNum == 1) {
                        getBinding().listContainer.setVisibility(View.VISIBLE);
                        getBinding().recyclerView.setVisibility(View.GONE);
                    }
                    getBinding().recyclerView.setLoadToEnd(true);
                }
                // Both spinners are cleared on every response, whichever branch ran.
                getBinding().refreshLayout.setRefreshing(false);
                getBinding().recyclerView.setLoadingState(false);
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                // Loading shows progress. Success hides it and shows its message only if that
                // message is non-empty. Failed hides it and always shows the message. Any other
                // state is ignored.
                if (loadState instanceof LoadState.Loading) {
                    EntityCardBatchManagerActivity.this.showProgress(null, null);
                    return;
                } else if (loadState instanceof LoadState.Success) {
                    EntityCardBatchManagerActivity.this.hideLoading();
                    if (loadState.getMsg().length() <= 0) {
                        return;
                    }
                } else if (!(loadState instanceof LoadState.Failed)) {
                    return;
                } else {
                    EntityCardBatchManagerActivity.this.hideLoading();
                }
                EntityCardBatchManagerActivity.this.showTip(loadState.getMsg());
            }
        });
        // Initial request with no keyword, page 1 and a page size of 20.
        getViewModel().cardBatchList(keyword, pageNum, 20, true);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the activity from the given context with an explicit intent that carries no
         * extras.
         */
        public final void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, EntityCardBatchManagerActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Static accessors that read or write a given activity's private members, each forwarding to
     * the matching private getter or field.
     */
    public static final /* synthetic */ CardBatchAdapter getAdapter(EntityCardBatchManagerActivity activity) {
        return activity.getAdapter();
    }

    public static final /* synthetic */ SearchPageBinding getBinding(EntityCardBatchManagerActivity activity) {
        return activity.getBinding();
    }

    public static final /* synthetic */ String getKeyword(EntityCardBatchManagerActivity activity) {
        return activity.keyword;
    }

    public static final /* synthetic */ int getPageNum(EntityCardBatchManagerActivity activity) {
        return activity.pageNum;
    }

    public static final /* synthetic */ EntityCardBatchManagerViewModel getViewModel(EntityCardBatchManagerActivity activity) {
        return activity.getViewModel();
    }

    public static final /* synthetic */ void setKeyword(EntityCardBatchManagerActivity activity, String keyword) {
        activity.keyword = keyword;
    }

    public static final /* synthetic */ void setPageNum(EntityCardBatchManagerActivity activity, int pageNum) {
        activity.pageNum = pageNum;
    }

    private final class BindingInitializer extends Lambda<SearchPageBinding> implements Function0<SearchPageBinding> {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final SearchPageBinding invoke() {
            return SearchPageBinding.inflate(getLayoutInflater());
        }
    }

    /**
     * Gets the view model through a ViewModelProvider scoped to this activity, so the same
     * instance is returned across configuration changes.
     */
    private final class ViewModelInitializer extends Lambda<EntityCardBatchManagerViewModel> implements Function0<EntityCardBatchManagerViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final EntityCardBatchManagerViewModel invoke() {
            return new ViewModelProvider(EntityCardBatchManagerActivity.this).get(EntityCardBatchManagerViewModel.class);
        }
    }

    private final class AdapterInitializer extends Lambda<CardBatchAdapter> implements Function0<CardBatchAdapter> {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public final CardBatchAdapter invoke() {
            return new CardBatchAdapter(EntityCardBatchManagerActivity.this, new CardBatchAdapter.OnCardBatchClickListener() {
                @Override
                public void onCardBatchClick(CardBatchDto dto) {
                    String cardBatchKey = dto.getCardBatchKey();
                    // A batch without a key throws a NullPointerException here instead of opening
                    // the binding screen.
                    Objects.requireNonNull(cardBatchKey);
                    // Request code 1 is the value onActivityResult checks before it reloads the
                    // list.
                    EntityCardBatchBindingActivity.Companion.start(EntityCardBatchManagerActivity.this, cardBatchKey, 1);
                }
            });
        }
    }
}
