/*
 * Shows a paged list of gift entries loaded through YyGiftManageViewModel. Each entry can be
 * switched between usable and not usable, and the add-gift screen can be opened from here. When a
 * result arrives on giftList, the page field decides whether the adapter is replaced or extended,
 * and the total decides when load-more stops. A toggle reported through editResult, a successful
 * return from the add screen, or a pull-to-refresh resets to page 1 and reloads 20 items. The
 * loadState LiveData drives the progress dialog and tips.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.YyGiftDto;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.yyunion.YyGetYyGiftListV3Res;
import com.velnetro.risense_store.binding.IconRefreshListBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.adapter.GiftAdapter;
import com.velnetro.risense_store.certification.viewmodel.YyGiftManageViewModel;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * yy礼物管理列表
 */
public final class YyGiftManageActivity extends BaseActivity2 implements GiftAdapter.OnGiftToggleListener {
    /**
     * Shared starter; launch(Context) forwards to it.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Inflated on first use in onCreate and reused by all listeners afterwards.
     */
    private final Lazy binding = LazyKt.lazy(new Function0<IconRefreshListBinding>() {
        @NotNull
        @Override
        public IconRefreshListBinding invoke() {
            IconRefreshListBinding inflate = IconRefreshListBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "AcYyGiftManageBinding.inflate(layoutInflater)");
            return inflate;
        }
    });
    /**
     * Built lazily when onCreate sets it on the list. The activity goes in as both arguments: it
     * is a Context and it implements GiftAdapter.OnGiftToggleListener, whose onGiftToggle handles
     * the toggles.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0<GiftAdapter>() {
        @NotNull
        @Override
        public GiftAdapter invoke() {
            YyGiftManageActivity activity = YyGiftManageActivity.this;
            return new GiftAdapter(activity, activity);
        }
    });
    /**
     * Scoped to this activity by ViewModelProvider, so it outlives a configuration change.
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<YyGiftManageViewModel>() {
        @NotNull
        @Override
        public YyGiftManageViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(YyGiftManageActivity.this).get(YyGiftManageViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ageViewModel::class.java)");
            return (YyGiftManageViewModel) viewModel;
        }
    });
    /**
     * 1-based page of the last list request. Every reload resets it to 1, and load-more raises it
     * before asking. The giftList observer reads it to choose between setData and addData.
     */
    private int page = 1;

    private final GiftAdapter getAdapter() {
        return (GiftAdapter) this.adapter.getValue();
    }

    private final IconRefreshListBinding getBinding() {
        return (IconRefreshListBinding) this.binding.getValue();
    }

    private final YyGiftManageViewModel getViewModel() {
        return (YyGiftManageViewModel) this.viewModel.getValue();
    }

    public static final void launch(@NotNull Context context) {
        launcher.launch(context);
    }

    /**
     * Sends the opposite of the current canUse: 1 becomes 0, while null or any other value becomes
     * 1. An entry without an id sends nothing. The list is reloaded only once editResult reports
     * back.
     */
    @Override
    public void onGiftToggle(@NotNull YyGiftDto yyGiftDto) {
        Intrinsics.checkNotNullParameter(yyGiftDto, "dto");
        Integer canUse = yyGiftDto.getCanUse();
        if (canUse != null && canUse.intValue() == 1) {
            Number yyGiftId = yyGiftDto.getYyGiftId();
            if (yyGiftId != null) {
                getViewModel().editGiftUse(yyGiftId.longValue(), 0);
            }
        } else {
            Number yyGiftId2 = yyGiftDto.getYyGiftId();
            if (yyGiftId2 != null) {
                getViewModel().editGiftUse(yyGiftId2.longValue(), 1);
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the request code used when opening the add-gift screen. Leaving that screen any
        // other way does not reload the list.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Reloads from page 1 with load-more enabled again, so the list reflects what the add
            // screen changed.
            getBinding().list.setLoadToEnd(false);
            this.page = 1;
            // This screen always asks with no keyword and 20 items per page. The flag is true here
            // and on the first load, and false for refresh, load-more and the reload after a
            // toggle.
            getViewModel().getYyGiftList(null, this.page, 20, true);
        }
    }

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().divider);
        StatusBarCompat.setDarkIconMode(this);
        // The right icon closes the screen. The left icon opens the add screen with request code
        // 100, the code that onActivityResult checks.
        getBinding().iconRight.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YyGiftManageActivity.this.finish();
            }
        });
        getBinding().iconLeft.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                YyAddGiftActivity.Companion.launch(YyGiftManageActivity.this, 100);
            }
        });
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                // Refresh reloads page 1 and enables load-more again.
                YyGiftManageActivity.this.page = 1;
                YyGiftManageActivity.this.getBinding().list.setLoadToEnd(false);

                YyGiftManageActivity.this.getViewModel().getYyGiftList(null, YyGiftManageActivity.this.page, 20, false);
            }
        });
        RecyclerView recyclerView = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more raises the page first so the reply is appended; for example, the call after
        // page 2 asks for page 3, whose reply goes to addData. The observer clears the spinner
        // turned on here.
        getBinding().list.setLoadNextListener(new RefreshLoadListener() {
            public void onRefresh(boolean isPull) {
            }

            public void onLoadMore() {
                YyGiftManageActivity.this.page++;

                SwipeRefreshLayout swipeRefreshLayout = YyGiftManageActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                swipeRefreshLayout.setRefreshing(true);
                YyGiftManageActivity.this.getViewModel().getYyGiftList(null, YyGiftManageActivity.this.page, 20, false);
            }
        });
        RecyclerView recyclerView2 = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
        recyclerView2.setAdapter(getAdapter());
        getViewModel().getGiftList().observe(this, new Observer<YyGetYyGiftListV3Res>() {
            public final void onChanged(YyGetYyGiftListV3Res yyGetYyGiftListV3Res) {
                // A null response or a null list shows the empty view on page 1, and load-more is
                // stopped either way.
                if ((yyGetYyGiftListV3Res != null ? yyGetYyGiftListV3Res.getResList() : null) != null) {
                    if (YyGiftManageActivity.this.page == 1) {
                        List<YyGiftDto> resList = yyGetYyGiftListV3Res.getResList();
                        // An empty first page shows the empty view instead of the list. A
                        // non-empty one brings the list back after an earlier empty result.
                        if (resList != null && resList.size() == 0) {
                            LinearLayout linearLayout = YyGiftManageActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.managementListEmpty");
                            linearLayout.setVisibility(View.VISIBLE);
                            RecyclerView recyclerView = YyGiftManageActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            LinearLayout linearLayout2 = YyGiftManageActivity.this.getBinding().container;
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.managementListEmpty");
                            linearLayout2.setVisibility(View.GONE);
                            RecyclerView recyclerView2 = YyGiftManageActivity.this.getBinding().list;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                            recyclerView2.setVisibility(View.VISIBLE);
                        }
                        YyGiftManageActivity.this.getAdapter().setData(yyGetYyGiftListV3Res.getResList());
                    } else {
                        YyGiftManageActivity.this.getAdapter().addData(yyGetYyGiftListV3Res.getResList());
                    }
                    // Load-more ends once the adapter holds at least the total. Example: total 30
                    // gives 20, then 30 rows, so it stops after page 2. Without a total, only an
                    // empty page ends it.
                    if (yyGetYyGiftListV3Res.getTotal() != null) {
                        Number total = yyGetYyGiftListV3Res.getTotal();
                        if (total != null) {
                            long longValue = total.longValue();
                            if (YyGiftManageActivity.this.getAdapter().getItemCount() >= longValue) {
                                YyGiftManageActivity.this.getBinding().list.setLoadToEnd(true);
                            }
                        }
                    } else {
                        List<YyGiftDto> resList2 = yyGetYyGiftListV3Res.getResList();
                        if (resList2 != null && resList2.size() == 0) {
                            YyGiftManageActivity.this.getBinding().list.setLoadToEnd(true);
                        }
                    }
                } else {
                    if (YyGiftManageActivity.this.page == 1) {
                        LinearLayout linearLayout3 = YyGiftManageActivity.this.getBinding().container;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.managementListEmpty");
                        linearLayout3.setVisibility(View.VISIBLE);
                        RecyclerView recyclerView3 = YyGiftManageActivity.this.getBinding().list;
                        Intrinsics.checkNotNullExpressionValue(recyclerView3, "binding.recycler");
                        recyclerView3.setVisibility(View.GONE);
                    }
                    YyGiftManageActivity.this.getBinding().list.setLoadToEnd(true);
                }

                // Cleared after every result, whichever branch ran.
                SwipeRefreshLayout swipeRefreshLayout = YyGiftManageActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swp");
                swipeRefreshLayout.setRefreshing(false);
                SuperRecyclerView superRecyclerView2 = YyGiftManageActivity.this.getBinding().list;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView2, "binding.recycler");
                superRecyclerView2.setLoadingState(false);
            }
        });
        // Any edit result, whatever it holds, triggers a reload from page 1 with load-more
        // enabled, so the rows are fetched again after the edit.
        getViewModel().getEditResult().observe(this, new Observer<Response>() {
            public final void onChanged(Response response) {
                YyGiftManageActivity.this.getBinding().list.setLoadToEnd(false);
                YyGiftManageActivity.this.page = 1;
                YyGiftManageActivity.this.getViewModel().getYyGiftList(null, YyGiftManageActivity.this.page, 20, false);
            }
        });
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            public final void onChanged(LoadState loadState) {
                // Success shows its message only when it is not empty; Failed always shows it.
                if (loadState instanceof LoadState.Loading) {
                    YyGiftManageActivity.this.showProgress(null, null);
                } else if (loadState instanceof LoadState.Success) {
                    YyGiftManageActivity.this.hideLoading();
                    if (loadState.getMsg().length() > 0) {
                        YyGiftManageActivity.this.showTip(loadState.getMsg());
                    }
                } else if (loadState instanceof LoadState.Failed) {
                    YyGiftManageActivity.this.hideLoading();
                    YyGiftManageActivity.this.showTip(loadState.getMsg());
                }
            }
        });
        // First load: page 1 of 20 items with no keyword.
        getViewModel().getYyGiftList(null, this.page, 20, true);
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker is ignored; this only delegates to the private constructor.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen with an explicit Intent that carries no extras.
         */
        public final void launch(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setClass(context, YyGiftManageActivity.class);
            context.startActivity(intent);
        }
    }
}
