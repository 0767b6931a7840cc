/*
 * Screen for picking devices to add to one community, opened through Companion.start with the
 * community id and returning a result. It pages through the community's device list via the view
 * model. loadData requests page 1 and scrolling to the end requests the next page. The device-list
 * observer replaces or appends the adapter's rows depending on the current page. Search,
 * pull-to-refresh and the clear button all reset to page 1 and reload, and the confirm button
 * sends the checked ids to the view model, whose true result closes the screen with RESULT_OK.
 */
package com.velnetro.risense_store.mvvm.community_management.select_device_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.cytaza.server.packet.store.dto.CommunityDeviceDto;
import com.cytaza.server.packet.store.response.common.ListResponse;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.community.api.CommunityManagementViewModel;
import com.velnetro.risense_store.binding.ListPageBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CommunitySelectDeviceActivity extends BaseActivity2 {
    /**
     * Read from the launching intent in onCreate. It is 0 when the intent or extra is absent.
     */
    private long communityId;
    /**
     * Page number of the latest request. The list observer uses it to decide whether a response
     * replaces the rows (page 1) or appends to them.
     */
    private int page;
    private final int pageSize;
    /**
     * Search filter sent with every request. An empty string is what refresh and clear reset it
     * to.
     */
    private String keyword;

    /**
     * The binding, view model and adapter are each created on first access through their getters.
     * This first happens in onCreate, not in the constructor.
     */
    private final Lazy binding;
    private final Lazy viewModel;
    private final Lazy adapter;

    public CommunitySelectDeviceActivity() {
        super();
        binding = LazyKt.lazy(new Function0<ListPageBinding>() {
            @Override
            public final ListPageBinding invoke() {
                ListPageBinding binding = ListPageBinding.inflate(getLayoutInflater());
                Intrinsics.checkNotNullExpressionValue(binding, "ActivityCommunityDeviceL…g.inflate(layoutInflater)");
                return binding;
            }
        });
        viewModel = LazyKt.lazy(new Function0<CommunityManagementViewModel>() {
            @Override
            public final CommunityManagementViewModel invoke() {
                ViewModel viewModel = new ViewModelProvider(CommunitySelectDeviceActivity.this).get(CommunityManagementViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…entViewModel::class.java)");
                return (CommunityManagementViewModel) viewModel;
            }
        });
        adapter = LazyKt.lazy(new Function0<CommunityDeviceAdapter>() {
            @Override
            public final CommunityDeviceAdapter invoke() {
                // The adapter's check callback keeps the selected-count label in step with each
                // toggle, using the count the adapter passes in.
                return new CommunityDeviceAdapter(CommunitySelectDeviceActivity.this, new CommunityDeviceAdapter.OnItemCheckedListener() {
                    @Override
                    public void onItemChecked(CommunityDeviceDto item, boolean isChecked, int selectedCount) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        TextView textView = getBinding().contentView;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.selectSelectedTv");
                        textView.setText("已选设备：" + selectedCount);
                    }
                });
            }
        });
        page = 1;
        pageSize = 20;
        keyword = "";
    }

    private ListPageBinding getBinding() {
        return (ListPageBinding) binding.getValue();
    }

    private CommunityManagementViewModel getViewModel() {
        return (CommunityManagementViewModel) viewModel.getValue();
    }

    private CommunityDeviceAdapter getAdapter() {
        return (CommunityDeviceAdapter) adapter.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the screen for a result. The community id travels as the extra that onCreate
         * reads. requestCode lets the caller match the RESULT_OK or RESULT_CANCELED that comes
         * back.
         */
        public final void start(Activity activity, long communityId, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent();
            intent.setClass(activity, CommunitySelectDeviceActivity.class);
            intent.putExtra("communityId", communityId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Restarts paging: page goes back to 1 and the end-of-list flag is cleared so load-more can
     * fire again. Then page 1 is requested with the current keyword. The refresh argument is
     * passed straight through to the view model.
     */
    public final void loadData(boolean refresh) {
        page = 1;
        getBinding().recyclerView.setLoadToEnd(false);
        getViewModel().getCommunityDeviceList(communityId, 1, keyword, refresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lazy binding is inflated here on first use, so the layout exists before any view
        // below is touched.
        setContentView(getBinding().getRoot());
        Intent intent = getIntent();
        this.communityId = intent != null ? intent.getLongExtra("communityId", 0L) : 0L;
        StatusBarCompat.translucentStatusBar(this, true, getBinding().emptyView);
        StatusBarCompat.setDarkIconMode(this);
        getBinding().avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back button, which closes without adding anything.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        getBinding().nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                List<Long> ids = getAdapter().getSelectedIds();
                // With nothing selected the screen closes without calling the view model. No
                // result is set, so the caller gets the default RESULT_CANCELED.
                if (ids.size() > 0) {
                    getViewModel().addCommunityDevice(communityId, ids);
                } else {
                    finish();
                }
            }
        });
        getBinding().countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Narrows the rows to the checked devices. Pull-to-refresh is what switches back
                // to all devices.
                getAdapter().setShowSelectedOnly(true);
            }
        });
        getViewModel().getAddDeviceResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // Only a true result ends the screen. A false result leaves it open with the
                // current selection.
                if (result) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState loadState) {
                // Loading shows the progress view, and both Success and Failed hide it again.
                if (loadState instanceof LoadState.Loading) {
                    showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    hideLoading();
                    // Success messages are shown only when non-empty, while a failure always shows
                    // its message.
                    if (loadState.getMsg().length() > 0) {
                        showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    hideLoading();
                    String msg = loadState.getMsg();
                    showTip(msg);
                }
            }
        });

        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Refresh returns to the full list, drops the search text and keyword, and reloads
                // from page 1.
                getAdapter().setShowSelectedOnly(false);
                getBinding().inputView.setText("");
                keyword = "";
                loadData(false);
            }
        });
        getBinding().inputView.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the clear icon only while the box holds text: 0 is View.VISIBLE and 8 is
            // View.GONE.
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                int visibility = 0;
                ImageView imageView;
                int length = s != null ? s.toString().length() : 0;
                if (length > 0) {
                    imageView = getBinding().imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.searchClearIv");
                } else {
                    imageView = getBinding().imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.searchClearIv");
                    visibility = 8;
                }
                imageView.setVisibility(visibility);
            }
        });
        getBinding().inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret;
                // 3 is EditorInfo.IME_ACTION_SEARCH. Pressing search on the keyboard takes the
                // typed text as the keyword and reloads from page 1. The action is consumed only
                // in that case, so other editor actions keep their default handling.
                if (actionId == 3) {
                    EditText editText = getBinding().inputView;
                    Intrinsics.checkNotNullExpressionValue(editText, "binding.searchContentEt");
                    keyword = editText.getText().toString();
                    loadData(false);
                }
                if (actionId == 3) {
                    ret = true;
                } else {
                    ret = false;
                }
                return ret;
            }
        });
        getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing the search also clears the keyword and reloads the unfiltered first
                // page.
                getBinding().inputView.setText("");
                keyword = "";
                loadData(false);
            }
        });
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listRecycleView");

        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this)));

        getBinding().recyclerView.setLoadNextListener(new RefreshLoadListener() {
            public void onRefresh(boolean isPull) {
            }

            public void onLoadMore() {
                // Requests the next page with the same keyword. It shows the refresh spinner,
                // which the list observer turns off when the response arrives.
                ++page;
                SwipeRefreshLayout swipeRefreshLayout = getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.listSrl");
                swipeRefreshLayout.setRefreshing(true);
                getViewModel().getCommunityDeviceList(communityId, page, keyword, true);
            }
        });
        RecyclerView recyclerView2 = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.listRecycleView");
        // The adapter is attached before the list observer is registered, so the first response
        // always has an adapter to fill.
        recyclerView2.setAdapter((RecyclerView.Adapter) getAdapter());
        getViewModel().getDeviceListLiveData().observe(this, new Observer<ListResponse<CommunityDeviceDto>>() {
            @Override
            public final void onChanged(ListResponse<CommunityDeviceDto> o) {
                LinearLayout linearLayout;
                // A response that carries a list is handled by page. Page 1 replaces the rows and
                // toggles the empty layout, while later pages are appended.
                if ((o != null ? o.getResList() : null) != null) {
                    if (page == 1) {
                        List resList = o.getResList();
                        if (resList != null && resList.size() == 0) {
                            getAdapter().clear();
                            linearLayout = getBinding().headerLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.listEmpty");
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout = getBinding().headerLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.listEmpty");
                            linearLayout.setVisibility(View.GONE);
                            ViewGroup refreshLayout = getBinding().refreshLayout;
                            Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.listSrl");
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        // setData runs even for an empty page-1 list, so the adapter adopts that
                        // list as its loaded data.
                        getAdapter().setData(o.getResList());
                    } else {
                        getAdapter().addData(o.getResList());
                    }
                    long total = o.getTotal();
                    // Stops load-more once the shown rows reach the server total. For example,
                    // with a total of 45 and responses of 20, 20 and 5 rows, the counts are 20, 40
                    // and 45, and only the third response sets the end flag.
                    if ((long) getAdapter().getItemCount() >= total) {
                        getBinding().recyclerView.setLoadToEnd(true);
                    }

                } else {
                    // A response without a list ends paging. On page 1 it also clears the rows and
                    // shows the empty layout.
                    if (page == 1) {
                        getAdapter().clear();
                        linearLayout = getBinding().headerLayout;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.listEmpty");
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    getBinding().recyclerView.setLoadToEnd(true);
                }

                // Both the pull spinner and the list's loading footer are stopped after every
                // response, whichever branch ran.
                SwipeRefreshLayout refreshLayout = getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.listSrl");
                refreshLayout.setRefreshing(false);
                SuperRecyclerView recyclerView = getBinding().recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.listRecycleView");
                recyclerView.setLoadingState(false);
            }
        });
        // First load of page 1, issued after the listeners, adapter and observers are set up.
        loadData(true);

    }


    /**
     * Static holder of start, the entry point callers use to open this screen.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
}
