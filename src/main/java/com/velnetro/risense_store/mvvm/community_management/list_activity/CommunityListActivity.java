/*
 * Shows a paged, searchable list of communities, with a keyword search box, pull-to-refresh,
 * load-more at the end of the list, and buttons to add or open a community. Requests go through
 * the view model's getCommunityList. Results come back through its community-items LiveData, whose
 * observer replaces the adapter data when pageIndex is 1 and appends otherwise, then marks the
 * list's end once the adapter holds total rows. fetchData, the load-more listener and that
 * observer share pageIndex, pageSize and keyword, so any request for page one must first reset
 * pageIndex to 1. The view model's load state drives a progress dialog and tip messages.
 */
package com.velnetro.risense_store.mvvm.community_management.list_activity;

import android.app.Activity;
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.CommunityItemDto;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.community.api.CommunityManagementViewModel;
import com.velnetro.risense_store.binding.ListPageBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.mvvm.community_management.detail_activity.CommunityDetailActivity;
import com.velnetro.risense_store.mvvm.community_management.edit_activity.CommunityEditActivity;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * 社区列表
 */
public final class CommunityListActivity extends BaseActivity2 {

    /**
     * The binding, view model and adapter are built on first use by the lazy blocks set up in the
     * constructor, so the first getBinding() call in onCreate inflates the layout.
     */
    private final Lazy binding$delegate;
    private final Lazy viewModel$delegate;
    private final Lazy adapter$delegate;
    /**
     * The 1-based page last requested. fetchData sets it to 1, and each load-more raises it by
     * one.
     */
    private int pageIndex;
    /**
     * Rows per request, fixed at 20 by the constructor.
     */
    private final int pageSize;
    /**
     * The search text sent with every request. Refresh and the clear icon set it to an empty
     * string; the keyboard search action sets it from the input box.
     */
    private String keyword;

    /**
     * 获取适配器
     */
    private final CommunityListAdapter getAdapter() {
        return (CommunityListAdapter)this.adapter$delegate.getValue();
    }

    /**
     * 获取绑定器
     */
    private final ListPageBinding getBinding() {
        return (ListPageBinding)this.binding$delegate.getValue();
    }

    /**
     * 获取ViewModel
     */
    private final CommunityManagementViewModel getViewModel() {
        return (CommunityManagementViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * The single launcher instance; start(Activity) only delegates to it.
     */
    public static final CommunityListActivity.Launcher LAUNCHER = new CommunityListActivity.Launcher();

    /**
     * 启动社区列表
     */
    public static final void start(Activity activity) {
        LAUNCHER.start(activity);
    }

    /**
     * 获取数据
     */
    public final void fetchData(boolean showProgress) {
        // Resetting to page 1 makes the data observer replace rows rather than append them.
        // Clearing the end flag lets load-more fire again after an earlier list reached its total.
        this.pageIndex = 1;
        this.getBinding().recyclerView.setLoadToEnd(false);
        // showProgress is passed to the view model. Refresh, search and clear pass false; the
        // first load and returns from the edit or detail screens pass true.
        this.getViewModel().getCommunityList(this.pageIndex, this.pageSize, this.keyword, showProgress);
    }

    /**
     * Activity回调，13：新增社区，33：社区详情
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 comes from the add button and 33 from an item click. Either one reloads
        // page one only when the child screen finished with RESULT_OK; any other code or result is
        // ignored.
        boolean result = false;
        if (requestCode != 13) {
            if (requestCode == 33) {
                if (resultCode == Activity.RESULT_OK) {
                    result = true;
                }
                if (result) {
                    this.fetchData(true);
                }
            }
        } else {
            boolean result2 = false;
            if (resultCode == Activity.RESULT_OK) {
                result2 = true;
            }
            if (result2) {
                this.fetchData(true);
            }
        }
    }

    /**
     * Activity回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first access to getBinding(), so the lazy inflation runs here.
        this.setContentView(this.getBinding().getRoot());

        // 设置沉浸式状态栏
        StatusBarCompat.translucentStatusBar(this, true, this.getBinding().headerLayout);
        StatusBarCompat.setDarkIconMode(this);

        // 返回按钮监听
        this.getBinding().avatarView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        }));
        // 添加按钮监听
        this.getBinding().nameView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the edit screen with a null argument and request code 13. A RESULT_OK from
                // it reloads page one in onActivityResult.
                CommunityEditActivity.Companion.start(CommunityListActivity.this, null, 13);
            }
        }));
        // 监听加载状态
        this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState uiState) {
                // Loading shows progress. Success hides it and shows a tip only when its message
                // is non-empty. Failed hides it and always shows its message. Any other state is
                // ignored.
                if (uiState instanceof LoadState.Loading) {
                    CommunityListActivity.this.showProgress(null, null);
                } else {
                    if (uiState instanceof LoadState.Success) {
                        CommunityListActivity.this.hideLoading();
                        if (uiState.getMsg().length() <= 0) {
                            return;
                        }
                    } else {
                        if (!(uiState instanceof LoadState.Failed)) {
                            return;
                        }

                        CommunityListActivity.this.hideLoading();
                    }
                    CommunityListActivity.this.showTip(uiState.getMsg());
                }
            }
        });
        // 监听刷新监听
        this.getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Clears the box and keyword so the pull returns the unfiltered first page without
                // a progress dialog. setText("") also fires the text watcher below, which hides
                // the clear icon.
                CommunityListActivity.this.getBinding().inputView.setText("");
                CommunityListActivity.this.keyword = "";
                CommunityListActivity.this.fetchData(false);
            }
        });
        // 绑定搜索框文字变化监听
        this.getBinding().inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while text is present, otherwise gone.
                int length = s != null ? s.toString().length() : 0;
                int visibility = length > 0 ? View.VISIBLE : View.GONE;
                CommunityListActivity.this.getBinding().imageView.setVisibility(visibility);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 绑定搜索框回车监听
        this.getBinding().inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditText searchInput = CommunityListActivity.this.getBinding().inputView;
                    // The keyword is read only here, not on each keystroke, so typing alone never
                    // sends a request.
                    CommunityListActivity.this.keyword = searchInput.getText().toString();
                    CommunityListActivity.this.fetchData(false);
                    return true;
                }
                return false;
            }
        });
        // 绑定清除按钮点击监听
        this.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same reset as pull-to-refresh: empty box, empty keyword, first page without the
                // progress dialog.
                CommunityListActivity.this.getBinding().inputView.setText("");
                CommunityListActivity.this.keyword = "";
                CommunityListActivity.this.fetchData(false);
            }
        });

        // 初始化列表
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 列表加载更多监听
        this.getBinding().recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean head) {
            }
            @Override
            public void onLoadMore() {
                // Advances to the next page before requesting it; after page 1, the request asks
                // for page 2. The swipe spinner is shown here, and the data observer turns it and
                // the loading state off when the response arrives.
                pageIndex++;
                CommunityListActivity.this.getBinding().refreshLayout.setRefreshing(true);
                CommunityListActivity.this.getViewModel().getCommunityList(pageIndex, pageSize, keyword, true);
            }
        });
        // 初始化列表适配器
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        // 监听数据
        this.getViewModel().getCommunityItemsLiveData().observe(this, new Observer<ListResponse<CommunityItemDto>>() {
            @Override
            public final void onChanged(ListResponse<CommunityItemDto> response) {
                // A response with a non-null list is displayed. A null response or null list ends
                // paging, and on page 1 it also empties the list and shows the empty view.
                if ((response != null ? response.getResList() : null) != null) {
                    if (pageIndex == 1) {
                        List<CommunityItemDto> resList = response.getResList();
                        // An empty first page clears the adapter and shows the empty view. A
                        // non-empty one hides the empty view and makes the refresh layout visible.
                        // setData then runs in both cases.
                        if (resList != null && resList.size() == 0) {
                            CommunityListActivity.this.getAdapter().clear();
                            CommunityListActivity.this.getBinding().emptyView.setVisibility(View.VISIBLE);
                        } else {
                            CommunityListActivity.this.getBinding().emptyView.setVisibility(View.GONE);
                            CommunityListActivity.this.getBinding().refreshLayout.setVisibility(View.VISIBLE);
                        }

                        CommunityListActivity.this.getAdapter().setData(response.getResList());
                    } else {
                        // Later pages are appended, so rows from earlier pages stay in place.
                        CommunityListActivity.this.getAdapter().addData(response.getResList());
                    }

                    response.getTotal();
                    long total = response.getTotal();
                    // Paging stops once the adapter holds at least total rows. With a total of 45
                    // and pages of 20, page 3 brings the count to 45 and sets the end flag.
                    if (CommunityListActivity.this.getAdapter().getItemCount() >= total) {
                        CommunityListActivity.this.getBinding().recyclerView.setLoadToEnd(true);
                    }
                } else {
                    if (pageIndex == 1) {
                        CommunityListActivity.this.getAdapter().clear();
                        CommunityListActivity.this.getBinding().emptyView.setVisibility(View.VISIBLE);
                    }

                    CommunityListActivity.this.getBinding().recyclerView.setLoadToEnd(true);
                }

                // Both indicators are reset on every response, whichever branch ran.
                CommunityListActivity.this.getBinding().refreshLayout.setRefreshing(false);
                CommunityListActivity.this.getBinding().recyclerView.setLoadingState(false);
            }
        });

        // 获取列表数据
        this.fetchData(true);
    }

    /**
     * 启动器
     */
    public static final class Launcher {

        /**
         * Private, so LAUNCHER is the only instance.
         */
        private Launcher() {
        }

        public final void start(Activity activity) {
            // An explicit intent to this activity, with no extras.
            Intent intent = new Intent();
            intent.setClass(activity, CommunityListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 构造函数
     */
    public CommunityListActivity() {
        // Inflated on first access, which onCreate triggers. The constructor itself does no
        // inflation.
        this.binding$delegate = LazyKt.lazy(new Function0<ListPageBinding>() {
            @Override
            public final ListPageBinding invoke() {
                return ListPageBinding.inflate(CommunityListActivity.this.getLayoutInflater());
            }
        });
        this.viewModel$delegate = LazyKt.lazy(new Function0<CommunityManagementViewModel>() {
            @Override
            public final CommunityManagementViewModel invoke() {
                // Scoped to this activity through ViewModelProvider. The lazy wrapper means the
                // provider is asked only once.
                ViewModel viewModel = new ViewModelProvider(CommunityListActivity.this).get(CommunityManagementViewModel.class);
                return (CommunityManagementViewModel)viewModel;
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<CommunityListAdapter>() {
            @Override
            public final CommunityListAdapter invoke() {
                return new CommunityListAdapter(CommunityListActivity.this, new CommunityListAdapter.CommunityItemListener() {
                    @Override
                    public void onItemClick(CommunityItemDto community) {
                        // Items without a community id are not opened. Otherwise the detail screen
                        // starts with code 33, and its RESULT_OK reloads page one.
                        Number communityId = community.getCommunityId();
                        if (communityId != null) {
                            long id = communityId.longValue();
                            CommunityDetailActivity.Companion.start(CommunityListActivity.this, id, 33);
                        }

                    }
                });
            }
        });
        // Starting state is page 1, 20 rows per page and an empty keyword.
        this.pageIndex = 1;
        this.pageSize = 20;
        this.keyword = "";
    }
}
