/*
 * Drives the store home screen: a collapsing header with store name, logo and open state, a
 * pull-to-refresh list whose header rows show period profit and, for community stores, a today
 * board, and below them a grid of feature shortcuts grouped into sections. A StoreCenterPresenter
 * built in initExecutor receives this fragment and is driven through executor, and results arrive
 * through the StoreInfoCallback methods, which fill the views and switch between loading, content
 * and error layouts. Which header rows and menu groups appear depends on role and store flags read
 * from AppContext when they are built. EventBus events, registered in init and dropped in
 * onDestroy, update the logo, the open state and a draggable floating view whose click target
 * depends on the user's auth status.
 */
package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.common.StoreCommonInfoV3Res;
import com.cytaza.server.packet.store.response.store.GetStoreYyStatusV3Res;
import com.cytaza.server.packet.store.response.store.StoreCenterPageInfoResponse;
import com.cytaza.server.packet.store.response.store.TodayBoardResponse;
import com.cytaza.server.packet.store.response.withdraw.CheckWithDrawResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.NavigationCallback;
import com.velnetro.risense_store.contract.StoreInfoCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.GlideRoundCornerTransform;
import com.velnetro.risense_store.common.utils.UrlUtils;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.view.FloatView;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.StoreDataExplainDialog;
import com.velnetro.risense_store.common.zxing.activity.QrCodeActivity;
import com.velnetro.risense_store.presenter.StoreCenterPresenter;
import com.velnetro.risense_store.adapter2.CategoryGridAdapter;
import com.velnetro.risense_store.mvvm.community_management.list_activity.CommunityListActivity;
import com.velnetro.risense_store.mvvm.device_management.device_list.DeviceListActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_batch_manager.activity.EntityCardBatchManagerActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_face_setting.activity.EntityCardFaceSettingActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_manager.activity.EntityCardManagerActivity;
import com.velnetro.risense_store.mvvm.offline_order.OfflineOrderActivity;
import com.velnetro.risense_store.mvvm.recharge_discount.list_activity.RechargeDiscountListActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyBindPhoneActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyCloudSignActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyCommissionDiscountActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyCommissionFlowActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyCommodityManageActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyFansListActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyGiftManageActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyOrderActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyPaymentAuthenticationActivity;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyStateActivity;
import com.velnetro.risense_store.presenter.activity.ArticleManagerActivity;
import com.velnetro.risense_store.presenter.activity.BabyGroupActivity;
import com.velnetro.risense_store.presenter.activity.BabyManagerActivity;
import com.velnetro.risense_store.presenter.activity.BackOrderActivity;
import com.velnetro.risense_store.presenter.activity.BankCardManagmentActivity;
import com.velnetro.risense_store.presenter.activity.CashOutActivity;
import com.velnetro.risense_store.presenter.activity.EvaluateActivity;
import com.velnetro.risense_store.presenter.activity.FuelServiceManagerActivity;
import com.velnetro.risense_store.presenter.activity.GasStationActivity;
import com.velnetro.risense_store.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense_store.presenter.activity.KeFuActivity;
import com.velnetro.risense_store.presenter.activity.MemberManagerActivity;
import com.velnetro.risense_store.presenter.activity.OilGunListActivity;
import com.velnetro.risense_store.presenter.activity.OilManManagementActivity;
import com.velnetro.risense_store.presenter.activity.OilPackageListActivity;
import com.velnetro.risense_store.presenter.activity.OilPriceListActivity;
import com.velnetro.risense_store.presenter.activity.OilStaffListActivity;
import com.velnetro.risense_store.presenter.activity.OilWorkRecordActivity;
import com.velnetro.risense_store.presenter.activity.OperationFlowActivity;
import com.velnetro.risense_store.presenter.activity.OrderManagerActivity;
import com.velnetro.risense_store.presenter.activity.RefuelingWarnActivity;
import com.velnetro.risense_store.presenter.activity.ServiceManagerActivity;
import com.velnetro.risense_store.presenter.activity.ShopFlowActivity;
import com.velnetro.risense_store.presenter.activity.ShopManagerInfoActivity;
import com.velnetro.risense_store.presenter.activity.StoreSettingActivity;
import com.velnetro.risense_store.presenter.event.AuthStatusChangedEvent;
import com.velnetro.risense_store.presenter.event.ChangeStoreStateEvent;
import com.velnetro.risense_store.presenter.event.StoreInfoEvent;
import com.velnetro.risense_store.presenter.event.YyStatusChangedEvent;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.ui.activity.broadcast.BroadcastActivity;
import com.velnetro.risense_store.ui.activity.fuel_order_management.FuelOrderManagementActivity;
import com.yanzhenjie.loading.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the header and toolbar views, and is the callback object handed
 * to the presenter, so every server result for this screen lands in one of its StoreInfoCallback
 * overrides.
 */
public class HomeFragment extends BaseFragment<NavigationCallback> implements View.OnClickListener, StoreInfoCallback {

    public static boolean sFirstLoad = true;

    /**
     * Shows the period offline profit: as a two-decimal amount below 10000, or as a wan figure
     * from formatWanAmount with offlineWanText made visible.
     */
    private TextView offlineProfitText;

    /**
     * Online counterpart of offlineProfitText, switched by the same 10000 threshold in
     * onStoreCenterInfo, with onlineWanText as its wan label.
     */
    private TextView onlineProfitText;
    private View headerTopView, headerBottomView;
    private SwipeMenuRecyclerView menuRecyclerView;
    private CategoryGridAdapter menuAdapter;

    /**
     * Last known open state, set by onStoreCenterInfo or a ChangeStoreStateEvent; 1 renders as
     * open and any other value as resting. It is passed as the "openState" extra whenever
     * StoreSettingActivity is launched, from the menu or from the store info row.
     */
    private Integer openState = 0;

    private TextView storeNameText, openStatusText,
            storeNameSubText,
            todayProfitText;

    private ImageView storeLogoView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout
            allFlowLayout,
            generalFlowLayout,
            withdrawFlowLayout,
            allStoreExplainLayout,
            withdrawLayout;

    private TextView withdrawTitleText,
            onlineWanText,
            offlineWanText,
            profitLabel,
            explainLabel,
            totalMembersText,
            todayAddMembersText,
            onlineRechargeText,
            cashRechargeText,
            iotOnlineOrderText,
            iotCardOrderText,
            periodOrderNumText;

    private String onlineProfitStr;

    private String offlineProfitStr;

    /**
     * Common store info cached in AppContext, re-read in loadData and on every pull-to-refresh. It
     * may be null, in which case the all-store explain row keeps its current visibility and the
     * floating view is treated as allowed.
     */
    private StoreCommonInfoV3Res storeInfo;

    /**
     * These views exist only after initTodayBoard has run, which happens only for community
     * stores; onTodayBoard and the retry handler rely on that.
     */
    private View todayDataContent,
            todayDataLoading,
            todayDataErrorView,
            todayDataHintView,
            todayDataRetryView,
            withdrawDivider;

    /**
     * Records which menu entry started the withdraw check: false for entry 19 and true for entry
     * 37. onWithdrawCheck reads it to choose between CashOutActivity and
     * YyCommissionDiscountActivity.
     */
    private boolean yyCommissionMode;

    /**
     * Non-null while the floating view is attached to the activity's content frame. The removal
     * paths clear it only inside their posted task, so until that task runs the field still refers
     * to the view.
     */
    private FloatView yyFloatView;

    /**
     * Stores the state first so later launches of StoreSettingActivity pass the same value the
     * label shows. Only exactly 1 selects the normal background and the open label; 0, 2 or any
     * other code selects the disabled background and the resting label.
     */
    private void updateOpenState(Integer state) {
        openState = state;
        if (state.intValue() == 1) {
            openStatusText.setBackgroundResource(R.drawable.bg_tv_store_state_normal2);
            openStatusText.setText("营业中");
        } else {
            openStatusText.setBackgroundResource(R.drawable.bg_tv_store_state_disabled);
            openStatusText.setText("休息中");
        }
    }


    //更新悬浮按钮
    private void updateYyFloatView() {
        // Shown by default: only an explicit 0 from storeInfo hides it, so a null storeInfo or a
        // null flag keeps the float view allowed.
        boolean isShowYiYe = true;
        if (this.storeInfo != null && this.storeInfo.isShowYiYe() != null && storeInfo.isShowYiYe().intValue() == 0) {
            isShowYiYe = false;
        }
        Logger.log("getStoreYyStatus is isShowYiYe = " + isShowYiYe);
        // Non-admins never get the floating view, whatever the flag says.
        if(!isShowYiYe || !AppContext.self().isAdmin()){
            //隐藏
            if (this.yyFloatView == null) return;
            // The removal runs in a task posted to the current thread's looper, so it happens
            // after the current work finishes; the field is nulled inside that task, not here.
            new Handler().post(() -> {
                FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                decorView.removeView(yyFloatView);
                yyFloatView = null;
            });

        }else{
            // A null auth status, or any status other than 8, shows the view; showYyFloatView
            // returns early if one is already attached, so repeated calls do not stack views.
            // executor.onBack() is issued only on this branch.
            if(AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus() == null
                    || 8 != AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus().intValue()){
                //显示
                this.showYyFloatView();
                executor.onBack();

            }else{
                // Status 8 takes the view down the same way as the hidden case; if none is
                // attached there is nothing to remove.
                if (this.yyFloatView == null) return;
                new Handler().post(() -> {
                    FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    decorView.removeView(yyFloatView);
                    yyFloatView = null;
                });
            }
        }
    }

    /**
     * Builds the today-board header for community stores. menuRecyclerView must already be set,
     * which holds because initView calls this after binding it and adding the profit header.
     */
    private void initTodayBoard() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_today_data, null, false);

        todayDataHintView = contentView.findViewById(R.id.layoutTodayDataHint);
        todayDataContent = contentView.findViewById(R.id.layoutTodayDataContent);
        todayDataLoading = contentView.findViewById(R.id.layoutTodayDataLoading);
        todayDataRetryView = contentView.findViewById(R.id.tvTodayDataRetry);
        todayDataErrorView = contentView.findViewById(R.id.layoutTodayDataError);
        totalMembersText = contentView.findViewById(R.id.tvTotalMembers);
        todayAddMembersText = contentView.findViewById(R.id.tvTodayAddMembers);
        onlineRechargeText = contentView.findViewById(R.id.tvOnlineRechargeAmount);
        cashRechargeText = contentView.findViewById(R.id.tvCashRechargeAmount);
        iotOnlineOrderText = contentView.findViewById(R.id.tvIotOnlineOrderCount);
        iotCardOrderText = contentView.findViewById(R.id.tvIotCardOrderCount);

        todayDataRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides content and the error, shows the loading layout, then calls
                // onClose() again, the same call that initView and the refresh listener make for
                // community stores.
                todayDataContent.setVisibility(View.GONE);
                todayDataLoading.setVisibility(View.VISIBLE);
                todayDataErrorView.setVisibility(View.GONE);
                executor.onClose();
            }
        });

        todayDataHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint text is HTML with colored spans and line breaks; passing true makes
                // showExplainDialog render it through setHtmlDataInfo instead of as plain store
                // data.
                String hint = "<font color=#e23a3c>顶部看板当日数据统计</font>的时间段按照店铺设置的“当日流水统计时间节点”计算" +
                        "<br><br>" +
                        "<font color=#e23a3c>今日看板统计</font>的时间段按照自然日今日的时间段计算。";
                showExplainDialog(hint, true);
            }
        });

        // Only admins and managers get the board added to the list. For other roles the views are
        // still inflated and bound, so onTodayBoard and the retry handler still have views to
        // update, though nothing is visible.
        if (AppContext.self().isAdminOrManager()) {

            ViewGroup.LayoutParams gaugeLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            contentView.setLayoutParams(gaugeLayoutParams);

            menuRecyclerView.addHeaderView(contentView);

        }

    }

    /**
     * Loads a store image at a fixed 300x300 size, center-cropped and then given 4-unit rounded
     * corners, in that order. The placeholder is shown while loading, and Glide's fallback shows
     * the same image when the URL is null.
     */
    private void loadStoreImage(String headUrl, ImageView imageView, int placeHolderRes) {
        List<BitmapTransformation> transformations = new ArrayList<BitmapTransformation>();
        transformations.add(new CenterCrop(mContext));
        transformations.add(new GlideRoundCornerTransform(mContext, 4));
        Glide.with(mContext)
                .load(headUrl)
                .dontAnimate()
                .placeholder(placeHolderRes)
                .fallback(placeHolderRes)
                .override(300, 300)
                .transform(transformations.toArray(new BitmapTransformation[]{}))
                .into(imageView);

    }

    /**
     * Does nothing once the fragment has no context. isHint chooses between HTML rendering and the
     * dialog's store-data rendering; both callers in this class pass true.
     */
    private void showExplainDialog(String hint, boolean isHint) {
        if (mContext == null) {
            return;
        }
        StoreDataExplainDialog dialog = new StoreDataExplainDialog(mContext);
        if (isHint)
            dialog.setHtmlDataInfo(hint);
        else
            dialog.setStoreDataInfo(hint);
        dialog.show();
    }


    /**
     * 把以“元”为单位的金额换算为万元，截取到小数点后两位
     * @param money
     * @return
     */
    private String formatWanAmount(Double money) {
        // Converts a yuan amount to wan, keeping two decimals by truncation. Example: 12345.678
        // becomes 1.2345678, formats with the four-place pattern to "1.2346", and the substring
        // keeps "1.23". Callers pass only amounts of at least 10000, so the quotient is at least 1
        // and always has an integer part before the point.
        DecimalFormat decimalFormat = new DecimalFormat("#.0000");
        Logger.log("normalMoney = " + money);
        Double simple = money / 10000.0d;
        String simpleNumber = decimalFormat.format(simple);
        Logger.log("simpleNumber = " + simpleNumber);
        // Keeps everything up to two characters past the last decimal point, so any digit beyond
        // the second is dropped rather than rounded at this step (19999 gives "1.9999" and then
        // "1.99").
        String append = simpleNumber.substring(0, simpleNumber.lastIndexOf(".") + 3);
        return String.format(append);
    }

    /**
     * Shows a message with call and cancel buttons. The call button dismisses the dialog first and
     * then opens the dialer with ACTION_DIAL, which fills in the number without placing the call.
     */
    private void showServiceCallDialog(String hint, String phone) {
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setMessage(hint);
        dialog.setPositive(mContext.getResources().getString(R.string.call_service));
        dialog.setNegtive(mContext.getResources().getString(R.string.cancel));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // An empty or null phone falls back to the default_phone resource; otherwise the
                // number is inserted into the dial_phone format string.
                Uri data = Uri.parse(TextUtils.isEmpty(phone) ? mContext.getResources().getString(R.string.default_phone) : String.format(
                        mContext.getResources().getString(R.string.dial_phone), phone));
                intent.setData(data);
                startActivity(intent);
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Refreshes header parts that depend on cached data rather than on a server response. It is
     * called from initView and on every pull-to-refresh.
     */
    private void updateStoreInfoViews() {

        UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;

        // Withdraw-enabled stores (isWitStore == 1) show the withdraw block and its divider, and
        // the labels shrink to 13 so three blocks fit. Otherwise the block is hidden and the
        // labels go back to 15; the withdraw title size is left as is because it is hidden.
        if (userAccountBean != null && userAccountBean.getIsWitStore() != null
                && 1 == userAccountBean
                .getIsWitStore()) {
            withdrawLayout.setVisibility(View.VISIBLE);
            withdrawDivider.setVisibility(View.VISIBLE);
            withdrawTitleText.setTextSize(13);
            profitLabel.setTextSize(13);
            explainLabel.setTextSize(13);
        } else {
            withdrawLayout.setVisibility(View.GONE);
            withdrawDivider.setVisibility(View.GONE);
            profitLabel.setTextSize(15);
            explainLabel.setTextSize(15);
        }

        // With no store info the explain row keeps its previous visibility; with info it is shown
        // only when the explain text is non-empty.
        if (storeInfo != null) {
            allStoreExplainLayout.setVisibility(TextUtils.isEmpty(storeInfo.getAllStoreExplain()) ?
                    View.GONE : View.VISIBLE);
        }

    }


    /**
     * Routes each grid tap by the item's sort index, the third argument given to every GoodsItem
     * in loadMenuItems. Those numbers must stay in step with the cases here, and an index with no
     * case does nothing.
     */
    public CategoryGridAdapter.OnGoodsClickListener menuItemClickListener = new CategoryGridAdapter.OnGoodsClickListener() {
        @Override
        public void onGoodsClick(CategoryGridAdapter.GoodsItem info) {
            Intent intent;

            switch (info.getSortIndex()) {
                case 1:
                    startActivity(new Intent(mContext, OrderManagerActivity.class));
                    break;

                case 2:
                    startActivity(new Intent(mContext, BackOrderActivity.class));
                    break;

                case 3:
                    startActivity(new Intent(mContext, EvaluateActivity.class));
                    break;

                case 4:
                    startActivity(new Intent(mContext, BabyManagerActivity.class));
                    break;

                case 5:
                    startActivity(new Intent(mContext, ServiceManagerActivity.class)
                            .putExtra("isReturn", false));
                    break;

                case 6:

                    //加油服务
                    startActivity(new Intent(mContext, FuelServiceManagerActivity.class));

                    break;

                case 7:

                    startActivity(new Intent(mContext, BabyGroupActivity.class));

                    break;

                // Same target and extra as the store info row in onClick, so both entry points
                // open the settings screen with the current open state.
                case 8:
                    intent = new Intent(mContext, StoreSettingActivity.class);
                    intent.putExtra("openState", openState);
                    startActivity(intent);
                    break;

                case 9:
                    startActivity(new Intent(mContext, MemberManagerActivity.class));
                    break;

                case 10:
                    startActivity(new Intent(mContext, KeFuActivity.class));
                    break;

                case 11:
                    DeviceListActivity.launch(mContext);
                    break;

                case 13:
                    startActivity(new Intent(mContext, ArticleManagerActivity.class));
                    break;

                case 15:
                    intent = new Intent();
                    intent.setClass(mContext, GasStationActivity.class);
                    startActivity(intent);
                    break;

                case 16:

                    InnerBrowserActivity.start(mContext,
                            "卡券管理",
                            UrlUtils.getMoreManagerUrl());

                    break;

                case 17:

                    ShopManagerInfoActivity.start(mContext);

                    break;
                case 18:

                    BankCardManagmentActivity.start(mContext);

                    break;

                // Does not navigate directly: it calls the presenter, shows a loading indicator
                // and clears yyCommissionMode. onWithdrawCheck later hides the loading and, when
                // withdrawal is enabled, opens CashOutActivity.
                case 19:

                    ((NavigationCallback) executor).onNext();
                    showLoading("", null);
                    yyCommissionMode = false;

                    break;

                case 20:
                    ShopFlowActivity.start(mContext);
                    break;

                case 21:
                    FuelOrderManagementActivity.launch(mContext);

                    break;

                case 22:
                    //报表中心
                    InnerBrowserActivity.start(mContext,
                            "报表中心",
                            UrlUtils.getReportCenterUrl());

                    break;

                case 23:

                    //加油服务
                    startActivity(new Intent(mContext, FuelServiceManagerActivity.class));

                    break;

                case 24:

                    //油品价格设置
                    startActivity(new Intent(mContext, OilPriceListActivity.class));

                    break;

                case 25:

                    //套餐价格设置
                    startActivity(new Intent(mContext, OilPackageListActivity.class));

                    break;

                case 26:
                    //油枪配置
                    startActivity(new Intent(mContext, OilGunListActivity.class));

                    break;

                case 27:
                    startActivity(new Intent(mContext, OilManManagementActivity.class));

                    break;

                case 28:
                    //员工设置
                    startActivity(new Intent(mContext, OilStaffListActivity.class));

                    break;

                case 29:
                    OperationFlowActivity.launch(mContext, "TYPE_ALL");
                    break;

                case 30:
                    //上下班记录
                    startActivity(new Intent(mContext, OilWorkRecordActivity.class));

                    break;

                case 31:
                    RefuelingWarnActivity.start(getContext());

                    break;

                case 32:
                    YyCommodityManageActivity.start(mContext);
                    break;

                case 33:
                    YyGiftManageActivity.launch(mContext);
                    break;

                case 34:
                    YyFansListActivity.launch(mContext);
                    break;

                case 35:
                    YyOrderActivity.start(mContext);
                    break;

                case 36:
                    YyCommissionFlowActivity.start(mContext);
                    break;

                // Same flow as case 19 but sets yyCommissionMode, so onWithdrawCheck opens
                // YyCommissionDiscountActivity instead.
                case 37:
                    ((NavigationCallback) executor).onNext();
                    showLoading("", null);
                    yyCommissionMode = true;
                    break;

                case 38:
                    RechargeDiscountListActivity.launch(mContext);
                    break;
                case 39:
                    CommunityListActivity.start(mContext);
                    break;
                case 40:
                    // Passes the logged-in user's store type to the offline order screen.
                    OfflineOrderActivity.start(mContext,AppContext.self().CURRENT_LOGIN_USER.getStoreType());
                    break;
                case 41:
                    EntityCardManagerActivity.openManager(mContext);
                    break;
                case 42:
                    EntityCardBatchManagerActivity.launch(mContext);
                    break;
                case 43:

                    // A null card id is passed here, unlike a launch for a specific card.
                    EntityCardFaceSettingActivity.startByCardId(mContext,null);

                    break;
            }
        }
    };

    /**
     * Rebuilds every menu group from the current role and store flags and replaces the adapter
     * data. Groups end up in this order: the order group (or the fuel-worker group), then the Yy
     * group, admin group, store-settings group and entity-card group, with the fuel-service group
     * inserted at the front, and finally the shortcut group and the report group. It is called
     * from loadData and again when the auth status becomes 8.
     */
    private void loadMenuItems() {
        List<CategoryGridAdapter.CategoryGroup> groups = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> orderManageItems = new ArrayList<>();
        List<CategoryGridAdapter.GoodsItem> shortcutItems = new ArrayList<>();
        List<CategoryGridAdapter.GoodsItem> reportManageItems = new ArrayList<>();
        List<CategoryGridAdapter.GoodsItem> storeManageItems = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> verificationManageItems = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> adminItems = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> fuelItems = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> findYouCityItems = new ArrayList<>();

        List<CategoryGridAdapter.GoodsItem> entityCardItems = new ArrayList<>();


        // Device-manage accounts skip both role branches and get only the device manager item,
        // added below.
        if (!AppContext.self().isDeviceManage()) {
            // Fuel workers get their three items in storeManageItems and it is added here as its
            // own group; the store-settings group added further down is skipped for fuel workers,
            // so the list is never added twice.
            if (AppContext.self().isFuelWorker()) {
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.fuel_service_manage),
                        R.mipmap.store_manage,
                        6
                ));
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.scan_qr_code),
                        R.drawable.select_sys_ticket,
                        15
                ));
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.offline_order_message),
                        R.drawable.select_order_offical,
                        21
                ));

                groups.add(new CategoryGridAdapter.CategoryGroup(
                        mContext.getResources().getString(R.string.store_fuel_manage),
                        R.mipmap.icon_category_order,
                        storeManageItems));

            } else {
                orderManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.offline_order_message),
                        R.mipmap.icon_order_offline,
                        1));
                orderManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.back_order),
                        R.mipmap.icon_back_order,
                        2));
                orderManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.evaluate),
                        R.mipmap.icon_order_mark,
                        3));

                // The quick offline order entry (40) appears only for non-base stores, and there
                // only for admins, managers or customer-service users.
                if (AppContext.self().CURRENT_LOGIN_USER != null && !AppContext.self().CURRENT_LOGIN_USER.isBaseStore()) {
                    if (AppContext.self().isAdminOrManager() || AppContext.self().CURRENT_LOGIN_USER.isCustomerService())
                        orderManageItems.add(new CategoryGridAdapter.GoodsItem(
                                mContext.getResources().getString(R.string.offline_order),
                                R.mipmap.icon_order_offline_quick,
                                40));
                }

                reportManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.baby_message),
                        R.mipmap.icon_baby_info,
                        4));
                reportManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.customer_service_manage),
                        R.mipmap.icon_service_center,
                        5));
                reportManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.baby_group_manage),
                        R.mipmap.icon_baby_group,
                        7));

                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.store_setting),
                        R.mipmap.icon_store_setting,
                        8));
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.member_manage),
                        R.mipmap.icon_user_manager,
                        9));

                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.customer_service_center),
                        R.mipmap.icon_customer_service,
                        10));
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.device_manager),
                        R.mipmap.icon_device_manager,
                        11));
                storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                        mContext.getResources().getString(R.string.article_manage),
                        R.mipmap.icon_article,
                        13));
                // The verification manager entry (38) is limited to admins and managers.
                if (AppContext.self().isAdminOrManager())
                    storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.verification_mangager_name),
                            R.mipmap.verification_manager_icon,
                            38));
                // The property-fee entry (39) needs a community store and an admin or manager.
                if (AppContext.self().CURRENT_LOGIN_USER != null && AppContext.self().CURRENT_LOGIN_USER.isCommunityStore() && AppContext.self().isAdminOrManager())
                    storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.stationmaster_property_fee),
                            R.mipmap.ic_station_property_fee,
                            39));


                // Only the order group is added in this branch; the report and store-setting items
                // collected above are added as groups later so that they land after the admin
                // groups.
                groups.add(new CategoryGridAdapter.CategoryGroup(
                        mContext.getResources().getString(R.string.offline_order_message),
                        R.mipmap.icon_category_order,
                        orderManageItems));

            }
        } else {

            storeManageItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.device_manager),
                    R.mipmap.icon_device_manager,
                    11));

        }


        // The Yy group is built only for admins whose auth status is exactly 8.
        // onBusinessHoursStatus calls loadMenuItems again when it receives status 8, which is how
        // this group appears without a restart.
        if (AppContext.self().isAdmin() && AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus() != null
                && AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus().intValue() == 8) {
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.commodity_manage),
                    R.mipmap.icon_services,
                    32
            ));
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.gift_manage),
                    R.mipmap.icon_present,
                    33
            ));
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.fans_manage),
                    R.mipmap.icon_fans,
                    34
            ));
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.order_manage),
                    R.mipmap.icon_order,
                    35
            ));
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.scan_grid_flow),
                    R.mipmap.icon_commission_flow,
                    36
            ));
            findYouCityItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.grid_commission),
                    R.mipmap.icon_flat,
                    37
            ));
            groups.add(new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.findYouCityCategoryName),
                    R.mipmap.icon_category_manage,
                    findYouCityItems));

        }

        // Admin-only group with entries 17 to 20; entry 19 starts the withdraw check.
        if (AppContext.self().isAdmin()) {

            adminItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.business_certification),
                    R.mipmap.icon_business_certification,
                    17));
            adminItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.bind_bank_card),
                    R.mipmap.add_bank_card,
                    18));
            adminItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.withdraw),
                    R.mipmap.icon_commission,
                    19));
            adminItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.operation_flow),
                    R.mipmap.icon_flove,
                    20));


            groups.add(new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.store_manage_member),
                    R.mipmap.icon_category_store,
                    adminItems));
        }
        // Store-settings group: added for device-manage accounts (holding only the device item)
        // and for regular non-fuel-worker accounts, never for fuel workers.
        if (!AppContext.self().isDeviceManage()) {
            if (!AppContext.self().isFuelWorker()) {
                groups.add(new CategoryGridAdapter.CategoryGroup(
                        mContext.getResources().getString(R.string.store_setting),
                        R.mipmap.icon_category_manage,
                        storeManageItems));
            }
        } else {
            groups.add(new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.store_setting),
                    R.mipmap.icon_category_manage,
                    storeManageItems));
        }


        // The entity-card group needs a non-base store and an admin or manager role.
        if (AppContext.self().CURRENT_LOGIN_USER != null && !AppContext.self().CURRENT_LOGIN_USER.isBaseStore()
                && AppContext.self().isAdminOrManager()) {
            entityCardItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.entity_card_offline_order_message),
                    R.mipmap.entity_card_manager,
                    41));
            entityCardItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.entity_card_batch_manager),
                    R.mipmap.entity_card_batch_manager,
                    42));
            entityCardItems.add(new CategoryGridAdapter.GoodsItem(
                    mContext.getResources().getString(R.string.entity_card_face_manager),
                    R.mipmap.entity_card_face_manager,
                    43));


            groups.add(new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.entity_card_offline_order_message),
                    R.mipmap.icon_category_manage,
                    entityCardItems));
        }

        // The fuel-service group needs the store's fuel flag set to 1 and an admin or manager
        // role; entries 30 and 31 are further limited to admins.
        if (1 == AppContext.self().CURRENT_LOGIN_USER.getEnableFuelService()
                && AppContext.self().isAdminOrManager()) {
            //加油服务
            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_oil_price),
                            R.mipmap.oil_price,
                            24));
            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_oil_package),
                            R.mipmap.oil_package,
                            25));
            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_oil_gun),
                            R.mipmap.oil_gun,
                            26));
            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_oil_man),
                            R.mipmap.oil_man,
                            27));
            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_staff_setting),
                            R.mipmap.oil_staff,
                            28));

            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_store_flow),
                            R.mipmap.image_store_flow,
                            29));

            if (AppContext.self().isAdmin()) {
                fuelItems.add(
                        new CategoryGridAdapter.GoodsItem(
                                mContext.getResources().getString(R.string.fuel_work_record),
                                R.mipmap.fuel_work_record,
                                30));

                fuelItems.add(
                        new CategoryGridAdapter.GoodsItem(
                                mContext.getResources().getString(R.string.fuel_refuel_warn),
                                R.mipmap.fuel_refuel_warn,
                                31));
            }

            fuelItems.add(
                    new CategoryGridAdapter.GoodsItem(
                            mContext.getResources().getString(R.string.fuel_service),
                            R.mipmap.icon_category_fule,
                            23));

            // Inserted at index 0, so when present it always tops the list whatever groups were
            // added before it.
            groups.add(0, new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.fuel_service_manage),
                    R.mipmap.icon_category_manage,
                    fuelItems));
        }


        // The shortcut group (entries 16 and 22) is added for every account.
        shortcutItems.add(new CategoryGridAdapter.GoodsItem(mContext.getResources().getString(R.string
                .evaluate_random), R.mipmap.icon_evaluate, 16));

        shortcutItems.add(new CategoryGridAdapter.GoodsItem(mContext.getResources().getString(R.string
                .op_report), R.mipmap.drawable_op_report, 22));


        groups.add(new CategoryGridAdapter.CategoryGroup(
                mContext.getResources().getString(R.string.common_used_function),
                R.mipmap.icon_category_order,
                shortcutItems));

        // The report group is last and is skipped for device-manage accounts and fuel workers,
        // matching where its items were collected.
        if (!AppContext.self().isDeviceManage() && !AppContext.self().isFuelWorker()) {
            groups.add(new CategoryGridAdapter.CategoryGroup(
                    mContext.getResources().getString(R.string.fuel_statistics),
                    R.mipmap.icon_category_store,
                    reportManageItems));
        }


        // Replaces the adapter's groups wholesale, so calling this again rebuilds the menu rather
        // than appending to it.
        menuAdapter.setData(groups);

    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Pads both the top layout and the status placeholder by the status bar height so content
        // does not sit under it.
        StatusBarCompat.setBarPaddingTop(mContext, getView().findViewById(R.id.layoutTop));
        StatusBarCompat.setBarPaddingTop(mContext, getView().findViewById(R.id.statusView));
        AppBarLayout appBarLayout = getView().findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); once
                // it collapses the offset turns negative and the swipe is disabled, so scrolling
                // the list up does not trigger a refresh. The field is bound a few lines below but
                // is read only when this listener fires.
                refreshLayout.setEnabled(offset >= 0);
            }
        });

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        menuRecyclerView = (SwipeMenuRecyclerView) findView(R.id.menuRecyclerView);
        storeNameText = (TextView) findView(R.id.tvStoreName);
        openStatusText = (TextView) findView(R.id.tvOpenStatusText);
        storeLogoView = (ImageView) findView(R.id.ivStoreLogo);

        menuRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        storeNameSubText = (TextView) findView(R.id.tvStoreNameSub);

        headerTopView = findView(R.id.headerTopView);
        headerBottomView = findView(R.id.headerBottomView);
        // Inflated with no parent, so it gets no layout params from the XML root; the admin branch
        // below gives it match-parent width before adding it as a list header.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_header,
                null, false);
        //在线利润和订单

        onlineProfitText = headerView.findViewById(R.id.tvOnlineProfit);
        //财务流水（概况）
        generalFlowLayout = headerView.findViewById(R.id.layoutFlowGeneral);

        allStoreExplainLayout = headerView.findViewById(R.id.layoutAllStoreExplain);


        allStoreExplainLayout.setOnClickListener(this);

        generalFlowLayout.setOnClickListener(this);

        periodOrderNumText = headerView.findViewById(R.id.tvPeriodOrderNum);

        //提现
        withdrawLayout = headerView.findViewById(R.id.layoutWithdraw);

        withdrawFlowLayout = headerView.findViewById(R.id.layoutFlowWithdraw);

        offlineProfitText = headerView.findViewById(R.id.tvPeriodOfflineProfit);
        onlineWanText = headerView.findViewById(R.id.tvPeriodOnlineProfitOfWan);
        offlineWanText = headerView.findViewById(R.id.tvPeriodOfflineProfitOfWan);
        withdrawFlowLayout.setOnClickListener(this);

        withdrawTitleText = headerView.findViewById(R.id.tvWithdrawTitle);
        profitLabel = headerView.findViewById(R.id.tvProfitLabel);
        explainLabel = headerView.findViewById(R.id.tvExplainLabel);

        withdrawDivider = headerView.findViewById(R.id.divider);

        //流水
        allFlowLayout = headerView.findViewById(R.id.layoutFlowAll);

        allFlowLayout.setOnClickListener(this);

        todayProfitText = headerView.findViewById(R.id.tvProfit);


        // The profit header is added only for admins and managers; for other roles its views are
        // bound but never shown. It is added before initTodayBoard, so the today board follows it.
        if (AppContext.self().isAdminOrManager()) {

            ViewGroup.LayoutParams gaugeLayoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            headerView.setLayoutParams(gaugeLayoutParams);

            menuRecyclerView.addHeaderView(headerView);

        }
        // Runs before loadData has read storeInfo, so on first entry only the withdraw block is
        // set here and the explain row is handled in loadData.
        updateStoreInfoViews();
        // Community stores get the today board built and the presenter called at once; the same
        // onClose() call is repeated on each refresh and on retry.
        if (AppContext.self().CURRENT_LOGIN_USER != null && AppContext.self().CURRENT_LOGIN_USER.isCommunityStore()) {
            initTodayBoard();
            executor.onClose();
        }

        // Turns off item swipe gestures on the list, which is used only as a scrolling grid of
        // sections.
        menuRecyclerView.setItemViewSwipeEnabled(false);
        menuAdapter = new CategoryGridAdapter(mContext, menuItemClickListener);
        menuRecyclerView.setAdapter(menuAdapter);

        findView(R.id.layoutBroadcast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastActivity.launch(mContext);
            }
        });

        findView(R.id.ivScan).setVisibility(View.VISIBLE);

        findView(R.id.ivScan).setOnClickListener(this);
        findView(R.id.layoutStoreInfo).setOnClickListener(this);

        // A refresh re-reads cached store info, calls the presenter again (onHome, the same call
        // made in onResume), re-evaluates the floating view and the header visibility, and for
        // community stores reloads the today board. The spinner is stopped in onStoreCenterInfo.
        refreshLayout.setOnRefreshListener(() -> {
            storeInfo = AppContext.self().getStaticDataBean();
            executor.onHome();
            updateYyFloatView();
            updateStoreInfoViews();

            if (AppContext.self().CURRENT_LOGIN_USER != null && AppContext.self().CURRENT_LOGIN_USER.isCommunityStore()) {
                executor.onClose();
            }
        });

        // Pulls the list up to overlap the header by the height difference between the bottom and
        // top header views, leaving 20dp of it uncovered. Example: bottom 300px, top 200px at
        // density 2 gives -100 + 40 = a top margin of -60px. With no positive difference the
        // margin is left unchanged.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int overlap = headerBottomView.getHeight() - headerTopView.getHeight();
            if (overlap > 0) {
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) menuRecyclerView.getLayoutParams();
                int margin = (int) (-overlap + Utils.dip2px(mContext, 20.0F));
                // setLayoutParams requests a new layout, which fires this listener again; applying
                // the margin only when it differs keeps that from repeating without end.
                if (params.topMargin != margin) {
                    params.topMargin = margin;
                    menuRecyclerView.setLayoutParams(params);
                }
            }
        });


    }

    /**
     * Uses allStoreExplainLayout and menuAdapter, so it relies on initView having bound them
     * first. It builds the menu, caches store info, sets the explain row and decides on the
     * floating view.
     */
    @Override
    protected void loadData() {
        loadMenuItems();
        storeInfo = AppContext.self().getStaticDataBean();
        if (storeInfo != null) {
            allStoreExplainLayout.setVisibility(TextUtils.isEmpty(storeInfo.getAllStoreExplain()) ?
                    View.GONE : View.VISIBLE);
        }
        updateYyFloatView();
    }

    @Override
    public NavigationCallback initExecutor() {
        // The presenter gets this fragment as its callback, which is how its results reach the
        // StoreInfoCallback methods below.
        return new StoreCenterPresenter(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the views registered with this listener in initView; the three flow rows open
        // the same flow screen with different type strings (general, withdraw, all).
        switch (v.getId()) {
            case R.id.ivScan:
                intent = new Intent(mContext, QrCodeActivity.class);
                startActivity(intent);
                break;

            case R.id.layoutStoreInfo:
                intent = new Intent(mContext, StoreSettingActivity.class);
                intent.putExtra("openState", openState);
                startActivity(intent);
                break;

            case R.id.layoutFlowGeneral:
                OperationFlowActivity.launch(mContext, "TYPE_GENERAL");

                break;

            case R.id.layoutFlowWithdraw:
                OperationFlowActivity.launch(mContext, "TYPE_WIT");

                break;

            case R.id.layoutFlowAll:

                OperationFlowActivity.launch(mContext, "TYPE_ALL");

                break;

            case R.id.layoutAllStoreExplain:
                // Does nothing when no explain text is cached; otherwise the text is shown as
                // HTML, like the today-board hint.
                if (storeInfo != null && storeInfo.getAllStoreExplain() != null)
                    showExplainDialog(storeInfo.getAllStoreExplain(), true);

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the presenter again on every resume, so returning from a sub-screen refreshes the
        // header data.
        executor.onHome();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters here to balance the register in init, so events stop being delivered to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void init() {
        // Registers for the @Subscribe handlers below, which are all delivered on the main thread
        // so they can touch views directly.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreInfoEvent event) {//商家信息
        // Reloads only the logo from the event's head URL, with the default store logo as
        // placeholder and fallback.
        this.loadStoreImage(event.getHead(), this.storeLogoView, R.mipmap.icon_store_logo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeStoreStateEvent event) {//店铺状态
        // Updates both openState and the label, so a later StoreSettingActivity launch carries the
        // new value.
        updateOpenState(event.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YyStatusChangedEvent event) {
        //更新悬浮按钮
        if (0 == event.getCode())
            updateYyFloatView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthStatusChangedEvent event) {

    }

    /**
     * Fills the header from the store-center response. The refresh spinner is stopped whether or
     * not the call succeeded; on failure the views keep their previous values.
     */
    @Override
    public void onStoreCenterInfo(boolean success, String msg, StoreCenterPageInfoResponse centerBean) {

        refreshLayout.setRefreshing(false);
        if (success) {

            openState = centerBean.getOpening();
            updateOpenState(centerBean.getOpening());//店铺状态

            Double onlineProfit = Arith.getMoney(centerBean.getPeriodOnlineProfit());//在线利润

            onlineProfitStr = Arith.sclae2(onlineProfit);

            // At 10000 and above the amount is shown in wan with the wan label visible, e.g.
            // 12345.678 shows "1.23"; below it the two-decimal string is shown and the label
            // hidden, e.g. 9999.99.
            if (onlineProfit >= 10000.0) {

                onlineProfitText.setText(formatWanAmount(onlineProfit));
                onlineWanText.setVisibility(View.VISIBLE);
            } else {

                onlineWanText.setVisibility(View.GONE);
                onlineProfitText.setText(String.format("%s", onlineProfitStr));
            }

            //在线订单数量
            periodOrderNumText.setText(String.format("%d", centerBean.getPeriodOrderNum()));


            Double offlineProfit = Arith.getMoney(centerBean.getPeriodOfflineProfit());

            offlineProfitStr = Arith.sclae2(offlineProfit);

            if (offlineProfit >= 10000.0) {

                offlineProfitText.setText(formatWanAmount(offlineProfit));
                offlineWanText.setVisibility(View.VISIBLE);
            } else {

                offlineWanText.setVisibility(View.GONE);
                offlineProfitText.setText(String.format("%s", offlineProfitStr));
            }


            // The same store name feeds both the expanded and collapsed title, and a null or empty
            // name becomes an empty string rather than a stale value.
            storeNameText.setText(TextUtils.isEmpty(centerBean.getStoreName()) ? "" :
                    centerBean.getStoreName());
            storeNameSubText.setText(TextUtils.isEmpty(centerBean.getStoreName()) ? "" :
                    centerBean.getStoreName());

            // A missing today profit is shown as 0 instead of failing in the money conversion.
            Long profit = centerBean.getTodayProfit();
            if (profit == null) {
                profit = 0L;
            }
            todayProfitText.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(profit).doubleValue(),
                    2));
            loadStoreImage(centerBean.getStoreLogo(), this.storeLogoView, R.mipmap.icon_store_logo);
        }


    }

    /**
     * Ends the withdraw check started by menu entries 19 and 37, hiding the loading shown there
     * first. A successful response with withdrawal disabled shows the service dialog and goes no
     * further.
     */
    @Override
    public void onWithdrawCheck(boolean success, String error, CheckWithDrawResponse checkWithDrawResponse) {

        hideLoading();

        if (success) {
            // A null flag counts as disabled; the server's hint is used when present, otherwise
            // the withdraw_setting_not_open text, and the server's service phone goes to the dial
            // action.
            if (checkWithDrawResponse.getWithdrawEnable() == null || 1 != checkWithDrawResponse.getWithdrawEnable()) {
                showServiceCallDialog(TextUtils.isEmpty(checkWithDrawResponse.getDisableHint())
                        ?
                        mContext.getResources().getString(R.string.withdraw_setting_not_open) :
                        checkWithDrawResponse.getDisableHint(), checkWithDrawResponse.getServicePhone());

                return;
            }
            if (yyCommissionMode) {
                YyCommissionDiscountActivity.start(mContext);
            } else {
                CashOutActivity.start3(mContext);
            }

            return;
        }

        // When the check call itself fails, navigation proceeds exactly as for an enabled
        // withdrawal, again choosing the screen by yyCommissionMode.
        if (yyCommissionMode) {
            YyCommissionDiscountActivity.start(mContext);
        } else {
            CashOutActivity.start3(mContext);
        }
    }

    /**
     * Updates the today board built by initTodayBoard, switching from loading to either content or
     * the error layout with its retry.
     */
    @Override
    public void onTodayBoard(boolean success, String error, TodayBoardResponse todayBoardResponse) {

        if (success) {

            todayDataLoading.setVisibility(View.GONE);
            todayDataErrorView.setVisibility(View.GONE);
            todayDataContent.setVisibility(View.VISIBLE);

            totalMembersText.setText(String.valueOf(todayBoardResponse.getTotalMembers()));
            todayAddMembersText.setText(String.valueOf(todayBoardResponse.getTodayAddMembers()));

            // Each recharge amount is converted in its own try, so a missing amount (which throws
            // on longValue) leaves that one text view with its previous value and still lets the
            // other fields update.
            try {

                onlineRechargeText.setText(Arith.getFormattedMoneyForFen(todayBoardResponse.getOnlineRechargeAmount().longValue(), 2));

            } catch (Exception ignored) {

            }

            try {
                cashRechargeText.setText(Arith.getFormattedMoneyForFen(todayBoardResponse.getCashRechargeAmount().longValue(), 2));

            } catch (Exception ignored) {

            }

            iotOnlineOrderText.setText(String.valueOf(todayBoardResponse.getIotOnlineOrderCount()));
            iotCardOrderText.setText(String.valueOf(todayBoardResponse.getIotCardOrderCount()));

        } else {
            // On failure the error layout with its retry is shown.
            todayDataLoading.setVisibility(View.GONE);
            todayDataErrorView.setVisibility(View.VISIBLE);
            todayDataContent.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a fresh auth status from the server. Failures and responses without a status change
     * nothing.
     */
    @Override
    public void onBusinessHoursStatus(boolean success, String error, GetStoreYyStatusV3Res getStoreYyStatusV3Res) {
        if(success){
            if(getStoreYyStatusV3Res != null && getStoreYyStatusV3Res.getStoreYyAuthStatus() != null){
                // The status is written into the logged-in user first, because the float view
                // click, updateYyFloatView and loadMenuItems all read it from there.
                AppContext.self().CURRENT_LOGIN_USER.setStoreYyAuthStatus(getStoreYyStatusV3Res.getStoreYyAuthStatus());
                if(AppContext.self().isAdmin()){
                    // For admins, status 8 removes the floating view and rebuilds the menu so the
                    // Yy group appears; any other status shows the view, which is a no-op if it is
                    // already attached.
                    if(getStoreYyStatusV3Res.getStoreYyAuthStatus() != null && getStoreYyStatusV3Res.getStoreYyAuthStatus().intValue() == 8){
                        //隐藏悬浮按钮
                        if (yyFloatView != null){
                            new Handler().post(() ->{
                                FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                                decorView.removeView(yyFloatView);
                                yyFloatView = null;
                            });
                        }
                        loadMenuItems();

                    }else{
                        //显示悬浮按钮
                        this.showYyFloatView();
                    }
                }else{
                    //隐藏悬浮按钮
                    if (yyFloatView != null){
                        new Handler().post(() ->{
                            FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                            decorView.removeView(yyFloatView);
                            yyFloatView = null;
                        });
                    }
                }
            }
        }
    }

    /**
     * Creates and attaches the draggable floating view to the activity's content frame, placed
     * near the right edge and about a third of the way down the screen. It does nothing if one is
     * already attached.
     */
    public void showYyFloatView() {

        int top = StatusBarCompat.getStatusBarHeight(getActivity());
        int spaceHeight = 10;
        // The status bar height is read before this check, but nothing is created when a view
        // already exists, so callers can call this freely.
        if (this.yyFloatView != null)
            return;

        View view = getLayoutInflater().inflate(R.layout.layout_bg_yy, null);
        // The 10px spacing and the status bar height are each passed twice to FloatView, together
        // with the root container the view is tied to.
        yyFloatView = new FloatView(getActivity(), view, findView(R.id.rlRootContainer), spaceHeight, top, spaceHeight, top);

        int buttonWidth = WindowUtils.dp2px(getActivity(), 68);

        int screenWidth = WindowUtils.getWidthpx(getActivity());
        int screenHeight = WindowUtils.getRealHeight(getActivity());

        // Example: a 1080px-wide, 2340px-tall screen at density 3 makes the 68dp button 204px
        // wide, so x = 1080 - 10 - 204 = 866 and y = 2340 * 0.37 = 865.
        final int x = screenWidth - spaceHeight - buttonWidth;
        final int y = (int) (screenHeight * 0.37);

        yyFloatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener() {
            @Override
            public void onClick() {

                // The click target comes from the current auth status: 0 and 2 open payment
                // authentication, 1 and 8 open the state screen with that code, 6 opens phone
                // binding and 7 opens cloud signing. A null status or any other value does
                // nothing.
                if(AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus() != null){
                    switch (AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus().intValue()){
                        case 0:
                        case 2:
                            YyPaymentAuthenticationActivity.start(mContext);
                            break;
                        case 1:
                            YyStateActivity.start(mContext, 1);
                            break;
                        case 6:
                            YyBindPhoneActivity.start(mContext);
                            break;
                        case 7:
                            YyCloudSignActivity.start(mContext);
                            break;
                        case 8:
                            YyStateActivity.start(mContext, 8);
                            break;
                    }
                }
            }

            @Override
            public void onDragging() {

            }
        });

        // The view is added to the activity's content frame, not to this fragment's layout, so the
        // removal paths must look up the same frame to take it off; its start position is set only
        // after it is attached.
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
        decorView.addView(yyFloatView);
        yyFloatView.setInitPosition(x, y);
    }

}
