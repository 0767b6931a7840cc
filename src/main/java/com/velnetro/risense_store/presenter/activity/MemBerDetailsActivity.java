/*
 * Shows one member's profile by user id and links to the screens that edit or view it. The id
 * arrives through launch as an extra, and loadData shows a loading view and asks the
 * MembershipCardPresenter to load by that id. onVipDetail, the VipDetailCallback method, hides the
 * loading view, fills the views and caches the detail, balance, community and remark. The click
 * handlers read that cache, so before a successful load most of them only show a load-failed tip.
 * Sub-screens are started with request codes 101 to 103, and any RESULT_OK reply that has data
 * reloads the detail.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.VipDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.CircleImageView;
import com.velnetro.risense_store.contract.VipDetailCallback;
import com.velnetro.risense_store.presenter.MembershipCardPresenter;
import com.velnetro.risense_store.mvvm.balance.community.activity.BelongCommunityActivity;
import com.velnetro.risense_store.mvvm.balance.flow.BalanceFlowActivity;
import com.velnetro.risense_store.mvvm.balance.recharge_balance.activity.RechargeBalanceActivity;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;

public class MemBerDetailsActivity extends BaseActivity<MembershipCardPresenter> implements VipDetailCallback {

    private TextView vipLevelText;
    private TextView balanceText;
    private LinearLayout balanceLayout;
    private TextView entityCardText;
    private LinearLayout entityCardLayout;
    private TextView phoneText;
    private TextView nicknameText;
    private CircleImageView avatarView;
    private ImageView chatButton;
    private TextView communityText;

    private VipDetailResponse vipDetail;
    private LinearLayout remarkLayout;
    private TextView remarkText;
    private long userId;
    private Long communityId;
    private String belongCommunity;

    private String remarks;

    /**
     * launch stores a Long object under this key; getLongExtra reads it back and gives 0 when it
     * is missing or null.
     */
    public static String EXTRA_UID = "uid";

    private String balance;
    public static void launch(Context context , Long uid){
        Intent intent = new Intent();
        intent.setClass(context, MemBerDetailsActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_membership_center;
    }

    @Override
    protected void initView() {
        super.initView();
        View statusBarEx = findViewById(R.id.status_bar_ex);
        // The translucent status bar call is applied to two views, the status bar spacer and the
        // member header.
        StatusBarCompat.translucentStatusBar(this,true,statusBarEx);
        View memberLayout = findViewById(R.id.member_layout);
        StatusBarCompat.translucentStatusBar(this,true,memberLayout);
        StatusBarCompat.setDarkIconMode(this);
        userId = getIntent().getLongExtra(EXTRA_UID,0);
        //布局完成后，按宽度设置功能布局的高度
        final View root = findViewById(R.id.root);
        // The post runs after layout, when the measured width is known; the height is set to width
        // times 0.47733334, e.g. 1080 px wide gives (int) 515.52 = 515.
        root.post(new Runnable(){
            @Override
            public void run() {
                int width = root.getMeasuredWidth();
                // A zero width skips resizing, and the params are only set again when the height
                // differs.
                if( width != 0 ){
                    ViewGroup.LayoutParams params1 = root.getLayoutParams();
                    //图片本身是个长方形
                    float rate1 = 0.47733334F;
                    int height1 = (int)(width*rate1);
                    if( params1.height != height1){
                        params1.height = height1;
                        root.setLayoutParams(params1);
                    }
                }
            }
        });
        findViewById(R.id.status_bar_back_layout).setOnClickListener(v -> finish());
        this.avatarView = (CircleImageView)this.findViewById(R.id.shopHead);
        chatButton = ((ImageView)findViewById(R.id.menu_chat));
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat is only opened after the detail has loaded, although it is keyed by userId
                // and not by the loaded data.
                if (vipDetail != null ){
                    ChatActivity.openUserChat(mContext,userId);
                }else {
                    showTip("信息加载失败");
                }
            }
        });
        this.nicknameText = (TextView)this.findViewById(R.id.nickName);
        this.phoneText = (TextView)this.findViewById(R.id.phone);
        this.vipLevelText = (TextView)this.findViewById(R.id.vipLevelText);
        this.balanceText = (TextView)this.findViewById(R.id.lastMoney);
        this.entityCardLayout = (LinearLayout)this.findViewById(R.id.entityCardTextLayout);
        this.entityCardText = (TextView)this.findViewById(R.id.entityCardText);
        this.balanceLayout = (LinearLayout)this.findViewById(R.id.topUpLayout);
        this.communityText = (TextView)this.findViewById(R.id.community_tv);

        remarkLayout = (LinearLayout)this.findViewById(R.id.remarkLayout);
        remarkText = (TextView)this.findViewById(R.id.remarkText);

        //所属社区状态控制
        View llToCram = findViewById(R.id.ll_to_cram);
        //门店类型为5时才显示所属社区
        UserAccountBean bean = AppContext.self().CURRENT_LOGIN_USER;
        boolean isSuper = false;
        // The community row and its divider are shown only when the logged-in store has type 5.
        if( bean != null && 5 == bean.getStoreType().intValue()){
            isSuper = true;
        }
        llToCram.setVisibility( isSuper? View.VISIBLE : View.GONE);
        View superLine = findViewById(R.id.super_line);
        superLine.setVisibility( isSuper? View.VISIBLE : View.GONE);
        llToCram.setOnClickListener(v -> {
            if (vipDetail!=null){
                // Uses the community id and name cached by onVipDetail, plus the fixed value 1 and
                // the member id.
                BelongCommunityActivity.launch(this,communityId,belongCommunity,1,userId);
            }else {
                showTip("信息加载失败");
            }
        });
        this.balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admins and managers open recharge with request code 102 once the detail and
                // balance have loaded. Customer service opens the balance flow without waiting for
                // the load, and any other role gets a no-access tip.
                if(AppContext.self().isAdmin() || AppContext.self().isManager()){
                    if(vipDetail != null && balance != null){
                        RechargeBalanceActivity.launch(MemBerDetailsActivity.this,userId,102);
                    }else {
                        showTip("信息加载失败");
                    }
                }else if(AppContext.self().isCustomerService()){
                    BalanceFlowActivity.start(MemBerDetailsActivity.this,userId);
                } else{
                    showTip("抱歉，您没有访问权限");
                }
            }
        });
        this.entityCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only admins and managers may open entity card management, with request code 101
                // and after the detail has loaded.
                if( AppContext.self().isAdmin() || AppContext.self().isManager() ) {
                    if (vipDetail!=null){
                        EntityCardManagementActivity.start(MemBerDetailsActivity.this,userId,101);
                    }else {
                        showTip("信息加载失败");
                    }
                }else{
                    showTip("抱歉，您没有访问权限");
                }

            }
        });
        //备注
        this.remarkLayout.setOnClickListener(v->{
            // The remark screen opens even before loading, with request code 103 and remarks that
            // may still be null.
            MemberRemarkActivity.launch(this,userId,103,remarks);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading view is hidden again in onVipDetail.
        showLoading("",null);
        executor.loadBalance(this.userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: a RESULT_OK reply with data from any sub-screen reloads
        // the member, and a reply without data does not.
        if( Activity.RESULT_OK == resultCode && data != null){
            executor.loadBalance(this.userId);
        }
    }

    @Override
    public void onVipUpdated(boolean success, String msg, Response response) {

    }

    @Override
    public MembershipCardPresenter initExecutor() {
        return new MembershipCardPresenter(this);
    }

    @Override
    public void onVipDetail(boolean success, String msg, VipDetailResponse response) {
        hideLoading();
        // On failure only the message is shown, so cached fields keep their values; if the first
        // load fails, vipDetail stays null and the guarded actions keep showing the load-failed
        // tip.
        if (success && response != null) {
            this.vipDetail = response;
            this.balance = response.getBalance();
            this.communityId = response.getCommunityId();
            this.belongCommunity = response.getBelongCommunity();
            this.vipLevelText.setText(response.getVipLevel());
            this.balanceText.setText(this.balance);
            this.entityCardText.setText(response.getEntityCardNum());
            this.phoneText.setText(response.getPhoneNum());
            this.nicknameText.setText(response.getNickName());
            this.remarks = response.getRemarks();
            // An empty or null remark is shown as the "no remark" text, while remarks itself stays
            // as received for the remark screen.
            String remarkShow = TextUtils.isEmpty(this.remarks)? "暂无备注" : this.remarks;
            this.remarkText.setText(remarkShow);

            // The avatar falls back to the default head image resource.
            ImageLoaderUtil.loadImageSU(response.getAvatar(),avatarView,R.mipmap.morentouxiang);
            // A null community name is shown as "unknown", while an empty string is shown as it
            // is.
            if (this.belongCommunity!=null){
                this.communityText.setText(this.belongCommunity);
            }else {
                this.communityText.setText("未知");
            }
        } else {
            this.showTip(msg);
        }
    }
}
