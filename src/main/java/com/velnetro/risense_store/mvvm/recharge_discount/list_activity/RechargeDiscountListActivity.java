/*
 * Shows the store's recharge discount plans as a paged list, with a switch for the custom-amount
 * setting and actions to add, open and delete plans. All data flows through
 * RechargeDiscountViewModel. loadData requests page 1, scrolling to the end requests the next
 * page, and the planListResult observer replaces or appends rows, sets the switch from
 * hideCustomInput and marks when no more pages remain. ignoreSwitchChange stays raised while the
 * switch is set from code, so the checked-change listener does not call changeCustomAmount; each
 * handled list result lowers it again. Returning from the detail screen with result -1 for request
 * code 666 or 777 reloads the list.
 */
package com.velnetro.risense_store.mvvm.recharge_discount.list_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.dto.RechargePlanDto;
import com.cytaza.server.packet.store.response.recharge_discount.RechargeDiscountListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.recharge_discount.RechargeDiscountViewModel;
import com.velnetro.risense_store.binding.SwitchItemBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.mvvm.recharge_discount.detail_activity.RechargeDiscountDetailActivity;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Describe:预付费优惠列表页面
 */
public final class RechargeDiscountListActivity extends BaseActivity2 {

    /**
     * Shared entry point: callers start this screen through launch(Activity).
     */
    public static final RechargeDiscountListLauncher launcher = new RechargeDiscountListLauncher();
    /**
     * Inflated on the first getBinding call, which onCreate makes before setContentView.
     */
    private final Lazy binding$delegate;
    /**
     * Obtained through ViewModelProvider with this activity as owner, so observers and requests
     * share one instance.
     */
    private final Lazy viewModel$delegate;
    private final Lazy adapter$delegate;
    /**
     * Last switch state the server confirmed: set from hideCustomInput == 1 in a list result or
     * after a successful change. A failed change rolls the switch back to it.
     */
    private boolean customInputHidden;
    /**
     * While true, switch changes are treated as coming from code and are ignored. It starts true,
     * so nothing is sent before the first list result is handled.
     */
    private boolean ignoreSwitchChange;
    /**
     * One-based number of the page last requested. Page 1 means the next result replaces the rows;
     * any higher page appends them.
     */
    private int page;
    private final int pageSize;

    public RechargeDiscountListActivity() {
        super();
        this.binding$delegate = LazyKt.lazy(new Function0<SwitchItemBinding>() {
            @Override
            public final SwitchItemBinding invoke() {
                return SwitchItemBinding.inflate(RechargeDiscountListActivity.this.getLayoutInflater());
            }
        });
        this.viewModel$delegate = LazyKt.lazy(new Function0<RechargeDiscountViewModel>() {
            @Override
            public final RechargeDiscountViewModel invoke() {
                return new ViewModelProvider(RechargeDiscountListActivity.this).get(RechargeDiscountViewModel.class);
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<RechargeDiscountAdapter>() {
            @Override
            public final RechargeDiscountAdapter invoke() {
                return new RechargeDiscountAdapter(RechargeDiscountListActivity.this, new RechargeDiscountAdapter.ItemActionListener() {
                    @Override
                    public void onItemClick(RechargePlanDto item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        // A null plan id is sent as 0. Request code 777 makes a RESULT_OK return
                        // reload the list.
                        RechargeDiscountDetailActivity.LAUNCHER.start(RechargeDiscountListActivity.this, item.getRechargePlanId() != null ? item.getRechargePlanId().longValue() : 0, 777);
                    }

                    @Override
                    public boolean onItemLongClick(final RechargePlanDto item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        // Deletion asks for confirmation first. Returning true consumes the long
                        // press, so no normal click follows it.
                        final CustomDialog dialog = new CustomDialog(RechargeDiscountListActivity.this);
                        dialog.setMessage("您确定要删除该充值优惠方案吗？");
                        dialog.setMessageColor(RechargeDiscountListActivity.this.getResources().getColor(R.color.color24));
                        dialog.setNegtive(RechargeDiscountListActivity.this.getResources().getString(R.string.cancel));
                        dialog.setPositive(RechargeDiscountListActivity.this.getResources().getString(R.string.confirm));
                        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                RechargeDiscountViewModel viewModel = RechargeDiscountListActivity.this.getViewModel();
                                // The outcome arrives through deleteResult, whose observer reloads
                                // the list on success.
                                viewModel.deleteRechargePlan(item.getRechargePlanId() != null ? item.getRechargePlanId().longValue() : 0);
                            }

                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        return true;
                    }
                });
            }
        });
        this.ignoreSwitchChange = true;
        this.page = 1;
        this.pageSize = 20;
    }

    /**
     * Checking the switch calls changeCustomAmount(true) at once. Unchecking it first shows a
     * warning dialog that users may be unable to recharge, and only confirmation calls
     * changeCustomAmount(false). Either way, the server's answer is handled in
     * onChangeAmountResult.
     */
    private static void onCustomAmountCheckedChanged(final RechargeDiscountListActivity activity, CompoundButton compoundButton, boolean isChecked) {
        if (!activity.ignoreSwitchChange) {
            if (isChecked) {
                activity.getViewModel().changeCustomAmount(true);
                return;
            }
            final CustomDialog dialog = new CustomDialog(activity);
            dialog.setMessage("若店铺无充值方案时，关闭自定义充值金额会造成用户无法充值，请谨慎操作");
            dialog.setMessageColor(activity.getResources().getColor(R.color.color24));
            dialog.setNegtive(activity.getResources().getString(R.string.cancel));
            dialog.setPositive(activity.getResources().getString(R.string.confirm));
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    activity.getViewModel().changeCustomAmount(false);
                }

                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                    // On cancel the switch is checked again with the guard raised, so this
                    // listener does not re-enter and show the dialog a second time.
                    activity.ignoreSwitchChange = true;
                    SwitchItemBinding binding = activity.getBinding();
                    binding.switchView.setChecked(true);
                    activity.ignoreSwitchChange = false;
                }
            });
            dialog.show();
        }
    }

    private static void onAddClick(RechargeDiscountListActivity activity, View view) {
        // Opens the detail screen with id 0 and request code 666, so a RESULT_OK return reloads
        // the list.
        RechargeDiscountDetailActivity.LAUNCHER.start(activity, 0L, 666);
    }

    /**
     * Loading shows progress. Success hides it and shows a tip only when the message is non-empty.
     * Failed hides it and always shows the message. Any other state is ignored.
     */
    private static void onLoadStateChanged(RechargeDiscountListActivity activity, LoadState loadState) {
        if (loadState instanceof LoadState.Loading) {
            activity.showProgress(null, null);
            return;
        }
        if (loadState instanceof LoadState.Success) {
            activity.hideLoading();
            boolean unitHandleOutput = loadState.getMsg().length() > 0;
            if (!unitHandleOutput) {
                return;
            }
        } else if (!(loadState instanceof LoadState.Failed)) {
            return;
        } else {
            activity.hideLoading();
        }
        activity.showTip(loadState.getMsg());
    }

    private static void onBackClick(RechargeDiscountListActivity activity, View it) {
        activity.finish();
    }

    private static void onSwipeRefresh(RechargeDiscountListActivity activity) {
        // Pull-to-refresh passes isRefresh false, while the other reloads in this class pass true.
        // The flag is only forwarded to the view model.
        activity.loadData(false);
    }

    /**
     * On failure the switch is put back to the last confirmed state under the guard. For example,
     * if the confirmed state is false and the user checks the switch but the call fails, it
     * returns to unchecked without another changeCustomAmount. On success the current switch state
     * becomes the confirmed one.
     */
    private static void onChangeAmountResult(RechargeDiscountListActivity activity, Boolean success) {
        if (!success.booleanValue()) {
            activity.ignoreSwitchChange = true;
            SwitchItemBinding binding = activity.getBinding();
            binding.switchView.setChecked(activity.customInputHidden);
            activity.ignoreSwitchChange = false;
        } else {
            activity.customInputHidden = activity.getBinding().switchView.isChecked();
        }
    }

    private final RechargeDiscountAdapter getAdapter() {
        return (RechargeDiscountAdapter) this.adapter$delegate.getValue();
    }

    private final SwitchItemBinding getBinding() {
        return (SwitchItemBinding) this.binding$delegate.getValue();
    }

    private final RechargeDiscountViewModel getViewModel() {
        return (RechargeDiscountViewModel) this.viewModel$delegate.getValue();
    }

    public static void launch(Activity activity) {
        launcher.launch(activity);
    }

    /**
     * Restarts from page 1 and clears the end-of-list mark so load-more works again. It raises the
     * guard because the result will set the switch from the server's value.
     */
    public final void loadData(boolean isRefresh) {
        this.ignoreSwitchChange = true;
        this.page = 1;
        getBinding().recyclerView.setLoadToEnd(false);
        getViewModel().getRechargeDiscountPlanList(this.page, this.pageSize, isRefresh);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean shouldReload = false;
        // Reloads only when the result is -1 (RESULT_OK) and the request code is 666 or 777. For
        // example, 777 with result 0 does nothing.
        if (requestCode != 666 ? requestCode == 777 && resultCode == -1 : resultCode == -1) {
            shouldReload = true;
        }
        if (shouldReload) {
            loadData(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().emptyView);
        StatusBarCompat.setDarkIconMode(this);
        getBinding().iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackClick(RechargeDiscountListActivity.this, view);
            }
        });
        getBinding().nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onAddClick(RechargeDiscountListActivity.this, view);
            }
        });
        // The observers take this activity as lifecycle owner, so results are delivered only while
        // it is active and are dropped when it is destroyed.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState it) {
                onLoadStateChanged(RechargeDiscountListActivity.this, it);
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = getBinding().refreshLayout;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                onSwipeRefresh(RechargeDiscountListActivity.this);
            }
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Forced refreshes through this listener do nothing, since pull-to-refresh is wired to
        // refreshLayout above.
        getBinding().recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean forceRefresh) {
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page and shows the refresh spinner, which the list-result
                // observer hides again.
                RechargeDiscountListActivity.this.page = RechargeDiscountListActivity.this.page + 1;
                SwipeRefreshLayout swipeRefreshLayout = RechargeDiscountListActivity.this.getBinding().refreshLayout;
                swipeRefreshLayout.setRefreshing(true);
                RechargeDiscountListActivity.this.getViewModel().getRechargeDiscountPlanList(RechargeDiscountListActivity.this.page, RechargeDiscountListActivity.this.pageSize, true);
            }
        });
        // The adapter is created here on first access to its lazy.
        getBinding().recyclerView.setAdapter(getAdapter());
        getBinding().switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onCustomAmountCheckedChanged(RechargeDiscountListActivity.this, compoundButton, isChecked);
            }
        });
        getViewModel().getDeleteResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // A successful delete reloads from page 1. A failed one leaves the list as it is.
                if (it.booleanValue()) {
                    RechargeDiscountListActivity.this.loadData(true);
                }
            }
        });
        getViewModel().getChangeAmountResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean success) {
                onChangeAmountResult(RechargeDiscountListActivity.this, success);
            }
        });
        getViewModel().getPlanListResult().observe(this, new Observer<RechargeDiscountListResponse>() {
            @Override
            public final void onChanged(RechargeDiscountListResponse resp) {
                if (resp != null) {
                    // hideCustomInput 1 checks the switch, any other number unchecks it, and null
                    // leaves it untouched. After a loadData request the guard is still raised
                    // here, so setChecked does not call changeCustomAmount.
                    Number hideCustomInput = resp.getHideCustomInput();
                    if (hideCustomInput != null) {
                        int mide = hideCustomInput.intValue();
                        RechargeDiscountListActivity.this.customInputHidden = mide == 1;
                        SwitchItemBinding binding = RechargeDiscountListActivity.this.getBinding();
                        binding.switchView.setChecked(RechargeDiscountListActivity.this.customInputHidden);
                    }
                }
                if ((resp != null ? resp.getResList() : null) != null) {
                    // Page 1 replaces the rows, and later pages append to them.
                    boolean isFirstPage = RechargeDiscountListActivity.this.page == 1;
                    if (isFirstPage) {
                        List<RechargePlanDto> list = resp.getResList();
                        // An empty first page shows the switchContainer. A non-empty one hides it and
                        // shows the refresh layout.
                        if (list != null && list.size() == 0) {
                            LinearLayout linearLayout = RechargeDiscountListActivity.this.getBinding().switchContainer;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.discountListEmpty");
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            LinearLayout linearLayout = RechargeDiscountListActivity.this.getBinding().switchContainer;
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.discountListEmpty");
                            linearLayout.setVisibility(View.GONE);
                            SwipeRefreshLayout swipeRefreshLayout = RechargeDiscountListActivity.this.getBinding().refreshLayout;
                            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.discountListSrl");
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        RechargeDiscountListActivity.this.getAdapter().setData(resp.getResList());
                    } else {
                        RechargeDiscountListActivity.this.getAdapter().addData(resp.getResList());
                    }
                    // With a total, the list ends once the rows reach it. For example, with a
                    // total of 45 and pages of 20, the third page brings the count to 45 and
                    // load-more stops. Without a total, only an empty page ends the list.
                    if (resp.getTotal() != null) {
                        Number total = resp.getTotal();
                        if (total != null) {
                            long totalLong = total.longValue();
                            if (((long) RechargeDiscountListActivity.this.getAdapter().getItemCount()) >= totalLong) {
                                RechargeDiscountListActivity.this.getBinding().recyclerView.setLoadToEnd(true);
                            }
                        }
                    } else {
                        List<RechargePlanDto> resList = resp.getResList();
                        if (resList != null && resList.size() == 0) {
                            RechargeDiscountListActivity.this.getBinding().recyclerView.setLoadToEnd(true);
                        }
                    }
                } else {
                    // A null response or a missing list shows the empty container on the first
                    // page and always stops further load-more.
                    boolean isFirstPage = RechargeDiscountListActivity.this.page == 1;
                    if (isFirstPage) {
                        LinearLayout linearLayout2 = RechargeDiscountListActivity.this.getBinding().switchContainer;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.discountListEmpty");
                        linearLayout2.setVisibility(View.VISIBLE);
                    }
                    RechargeDiscountListActivity.this.getBinding().recyclerView.setLoadToEnd(true);
                }
                // Runs after every result, whatever its content: it stops both spinners and lowers
                // the switch guard.
                SwipeRefreshLayout swipeRefreshLayout2 = RechargeDiscountListActivity.this.getBinding().refreshLayout;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout2, "binding.discountListSrl");
                swipeRefreshLayout2.setRefreshing(false);
                SuperRecyclerView superRecyclerView2 = RechargeDiscountListActivity.this.getBinding().recyclerView;
                Intrinsics.checkNotNullExpressionValue(superRecyclerView2, "binding.discountListRecycleView");
                superRecyclerView2.setLoadingState(false);
                RechargeDiscountListActivity.this.ignoreSwitchChange = false;
            }
        });
        // Requested last, after the adapter and all observers are in place.
        loadData(true);
    }

    /**
     * The constructor is private, so the static launcher field is the only instance. launch opens
     * this activity with an explicit intent.
     */
    public static final class RechargeDiscountListLauncher {
        private RechargeDiscountListLauncher() {
        }
        public final void launch(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent it = new Intent();
            it.setClass(activity, RechargeDiscountListActivity.class);
            activity.startActivity(it);
        }
    }
}
