/*
 * Shows a searchable, paged list of fans entries loaded through YyFansListViewModel, with
 * pull-to-refresh and load-more. The activity keeps the current page and search keyword in two
 * fields. The first load, a search, a refresh and a load-more each read or reset these fields,
 * then ask the view model for 20 items of that page. Results come back on the fansList LiveData.
 * There the page decides whether the adapter is replaced or extended, and the total decides when
 * load-more stops. A separate loadState LiveData drives the progress dialog and tips, and other
 * screens start this one through the static launcher.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.YyFansDto;
import com.cytaza.server.packet.store.response.yyunion.YyGetFansListV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.SearchRefreshListBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.FansAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyFansListViewModel;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * yy粉丝列表
 */
public final class YyFansListActivity extends BaseActivity2 {
    /**
     * Shared starter with no state; launch(Context) below forwards to it.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Inflated on the first getBinding() call, which onCreate makes for setContentView. Every
     * later call returns the same binding, so all listeners and observers work on the views that
     * are on screen.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<SearchRefreshListBinding>() {
        @NotNull
        @Override
        public SearchRefreshListBinding invoke() {
            SearchRefreshListBinding inflate = SearchRefreshListBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "AcYyFansListBinding.inflate(layoutInflater)");
            return inflate;
        }
    });

    /**
     * Created on first use, when onCreate sets it on the list. The observer fills it with setData
     * for page 1 and addData for later pages.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0<FansAdapter>() {
        @NotNull
        @Override
        public FansAdapter invoke() {
            return new FansAdapter(YyFansListActivity.this);
        }
    });
    /**
     * 1-based page of the last request. Search and refresh reset it to 1 before asking, and
     * load-more raises it first. The fansList observer reads it when a result arrives, so it must
     * still hold the page that was requested.
     */
    private int page = 1;
    /**
     * Search text behind the current list. It is null until a search is submitted and is set back
     * to null by the clear icon. Refresh and load-more pass whatever it holds, so they keep the
     * filter of the last search.
     */
    private String keyword;
    /**
     * ViewModelProvider(this) scopes the model to this activity, so the same instance and its
     * LiveData survive a configuration change.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<YyFansListViewModel>() {
        @NotNull
        @Override
        public YyFansListViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(YyFansListActivity.this).get(YyFansListViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…istViewModel::class.java)");
            return (YyFansListViewModel) viewModel;
        }
    });

    private final FansAdapter getAdapter() {
        return (FansAdapter) this.adapter.getValue();
    }

    private final SearchRefreshListBinding getBinding() {
        return (SearchRefreshListBinding) this.binding.getValue();
    }

    private final YyFansListViewModel getViewModel() {
        return (YyFansListViewModel) this.viewModel.getValue();
    }

    public static final void launch(@NotNull Context context) {
        launcher.launch(context);
    }

    /**
     * Wires the views, listeners and observers, and only then sends the first request, so the
     * handlers that show its result already exist.
     */
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        this.getBinding().iconLeft.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YyFansListActivity.this.finish();
            }
        });
        // Clearing drops the keyword and empties the input; the text change then hides this icon
        // and the cancel text. The shown rows stay until the next refresh or load-more, which then
        // fetches without a filter.
        this.getBinding().iconRight.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YyFansListActivity.this.keyword = null;
                YyFansListActivity.this.getBinding().searchInput.setText("");
            }
        });
        // The cancel text closes the screen, like the left icon.
        this.getBinding().textPrimary.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YyFansListActivity.this.finish();
            }
        });
        this.getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
            }

            public void afterTextChanged(@Nullable Editable editable) {
            }

            // The clear icon and the cancel text are shown together when the input has text and
            // hidden when it is empty. A null sequence leaves both unchanged.
            public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
                int visibility = View.VISIBLE;
                ImageView imageView;
                if (charSequence != null) {

                    if (charSequence.toString().length() > 0) {
                        imageView = YyFansListActivity.this.getBinding().iconRight;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClear");

                    } else {
                        imageView = YyFansListActivity.this.getBinding().iconRight;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivClear");
                        visibility = View.GONE;
                    }
                    imageView.setVisibility(visibility);
                    TextView textView = YyFansListActivity.this.getBinding().textPrimary;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCancel");
                    textView.setVisibility(visibility);
                }
            }
        });
        this.getBinding().searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions than search are ignored. Returning false leaves the default
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditText editText = YyFansListActivity.this.getBinding().searchInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.etInputText");
                    String input = editText.getText().toString();
                    // Blank input, such as only spaces, shows a tip and sends no request; keyword
                    // and page keep their values.
                    if (!StringsKt.isBlank(input)) {
                        ViewUtils.hideSoftInput(YyFansListActivity.this.getBinding().searchInput);
                        // Clears the end-of-list mark so load-more works again for the new result
                        // set.
                        YyFansListActivity.this.getBinding().list.setLoadToEnd(false);
                        YyFansListActivity.this.keyword = input;
                        // a new search starts again from the first page
                        YyFansListActivity.this.page = 1;
                        // Asks for 20 items per page. The last flag is true here and on the first
                        // load in onCreate, while refresh and load-more pass false.
                        YyFansListActivity.this.getViewModel().getYyFansList(input, YyFansListActivity.this.page, 20, true);
                    } else {
                        YyFansListActivity.this.showTip(YyFansListActivity.this.getResources().getString(R.string.search_keyword_empty));

                    }
                }
                return false;
            }
        });
        // Pull-to-refresh reloads page 1 with the current keyword and lets load-more run again.
        this.getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                YyFansListActivity.this.page = 1;
                YyFansListActivity.this.getBinding().list.setLoadToEnd(false);

                YyFansListActivity.this.getViewModel().getYyFansList(YyFansListActivity.this.keyword, YyFansListActivity.this.page, 20, false);
            }
        });
        this.getBinding().list.setLoadNextListener(new RefreshLoadListener() {
            public void onRefresh(boolean isPull) {
            }

            // The page is raised before the request so the observer appends the reply. Example:
            // after pages 1 and 2 this asks for page 3 with 20 items, and the reply goes to
            // addData.
            public void onLoadMore() {
                YyFansListActivity.this.page++;

                SwipeRefreshLayout swipeRefreshLayout = YyFansListActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                // Shows the refresh spinner during load-more; the observer turns it off when the
                // result arrives.
                swipeRefreshLayout.setRefreshing(true);
                YyFansListActivity.this.getViewModel().getYyFansList(YyFansListActivity.this.keyword, YyFansListActivity.this.page, 20, false);
            }
        });
        RecyclerView recyclerView = this.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView recyclerView2 = this.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
        recyclerView2.setAdapter(this.getAdapter());
        this.getViewModel().getFansList().observe(this, new Observer<YyGetFansListV3Res>() {
            public final void onChanged(YyGetFansListV3Res yyGetFansListV3Res) {
                // A null response or a null list counts as no data. On page 1 the empty view
                // replaces the list, and load-more is stopped in either case.
                if ((yyGetFansListV3Res != null ? yyGetFansListV3Res.getResList() : null) != null) {
                    // Page 1 replaces the adapter content and chooses between the empty view and
                    // the list, which also brings the list back after an earlier empty result;
                    // later pages only append.
                    if (YyFansListActivity.this.page == 1) {
                        List<YyFansDto> resList = yyGetFansListV3Res.getResList();
                        if (resList != null && resList.size() == 0) {
                            LinearLayout linearLayout = YyFansListActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                            linearLayout.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = YyFansListActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            LinearLayout linearLayout2 = YyFansListActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.managementListEmpty");
                            linearLayout2.setVisibility(View.GONE);
                            RecyclerView recyclerView2 = YyFansListActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                            recyclerView2.setVisibility(View.VISIBLE);
                        }
                        YyFansListActivity.this.getAdapter().setData(yyGetFansListV3Res.getResList());
                    } else {
                        YyFansListActivity.this.getAdapter().addData(yyGetFansListV3Res.getResList());
                    }
                    // With a total, load-more stops once the adapter holds at least that many
                    // rows. Example: total 45 with pages of 20 gives 20, 40, then 45 rows, so the
                    // mark is set after page 3. Without a total, only an empty page stops it.
                    if (yyGetFansListV3Res.getTotal() != null) {
                        Number total = yyGetFansListV3Res.getTotal();
                        if (total != null) {
                            long longValue = total.longValue();
                            if (YyFansListActivity.this.getAdapter().getItemCount() >= longValue) {
                                YyFansListActivity.this.getBinding().list.setLoadToEnd(true);
                            }
                        }
                    } else {
                        List<YyFansDto> resList2 = yyGetFansListV3Res.getResList();
                        if (resList2 != null && resList2.size() == 0) {
                            YyFansListActivity.this.getBinding().list.setLoadToEnd(true);
                        }
                    }
                } else {
                    if (YyFansListActivity.this.page == 1) {
                        LinearLayout linearLayout3 = YyFansListActivity.this.getBinding().container;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.managementListEmpty");
                        linearLayout3.setVisibility(View.VISIBLE);
                        RecyclerView recyclerView3 = YyFansListActivity.this.getBinding().list;
                        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.recycler");
                        recyclerView3.setVisibility(View.GONE);
                    }
                    YyFansListActivity.this.getBinding().list.setLoadToEnd(true);
                }

                // Runs for every result whichever branch was taken, so the spinner from refresh or
                // load-more and the list's loading flag are always cleared.
                SwipeRefreshLayout swipeRefreshLayout = YyFansListActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                swipeRefreshLayout.setRefreshing(false);
                SuperRecyclerView superRecyclerView2 = YyFansListActivity.this.getBinding().list;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView2, "binding.recycler");
                superRecyclerView2.setLoadingState(false);
            }
        });
        this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            public final void onChanged(LoadState loadState) {
                // Success shows its message only when it is not empty; Failed always shows its
                // message. Other states change nothing.
                if (loadState instanceof LoadState.Loading) {
                    YyFansListActivity.this.showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    YyFansListActivity.this.hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        YyFansListActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    YyFansListActivity.this.hideLoading();
                    YyFansListActivity.this.showTip(loadState.getMsg());
                }
            }
        });
        // First load with no keyword, page 1 and 20 items.
        this.getViewModel().getYyFansList(this.keyword, this.page, 20, true);
    }

    /**
     * Starts the screen with an explicit Intent that carries no extras.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker is ignored; this only reaches the private constructor, so the static field
         * can be built with null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyFansListActivity.class);
            context.startActivity(intent);
        }
    }
}
