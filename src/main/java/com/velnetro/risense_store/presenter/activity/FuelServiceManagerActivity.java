/*
 * Shows a fuel-service QR code for the store and lets staff build a QR code for a single fuel
 * order. On load it asks StoreInfoPresenter for the store info. onMyStoreInfo closes the screen
 * unless the logged-in user has the fuel service enabled; otherwise it draws a store QR and keeps
 * storeId and storeLogo. The add button opens AddFuelOnlyOilActivity with request code 719, and
 * that screen's result becomes a product QR with the price shown above it. Both QR paths wrap a
 * JSON payload in a QrBaseBean, render it with the store logo on a worker thread, then post the
 * bitmap to the image view.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.qrcode.QrBaseBean;
import com.cytaza.server.packet.qrcode.QrCodeCommand;
import com.cytaza.server.packet.qrcode.QrFuel;
import com.cytaza.server.packet.store.response.store.MyStoreInfoNewV3Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.bean.AddFuelQrBean;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.QrCodeUtils;
import com.velnetro.risense_store.contract.MyStoreInfoCallback;
import com.velnetro.risense_store.presenter.StoreInfoPresenter;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.core.AppInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class FuelServiceManagerActivity extends BaseActivity<StoreInfoPresenter> implements View.OnClickListener, MyStoreInfoCallback {

    private UserAccountBean currentUser;
    /**
     * Null until a successful onMyStoreInfo; onClick passes it to the add-fuel screen, so pressing
     * the button earlier sends a null store id.
     */
    private Long storeId;
    private Long staffId;
    /**
     * Set together with storeId; showFuelQrCode reads this field because the result intent carries
     * no logo.
     */
    private String storeLogo;
    private TextView priceText;
    private ImageView qrImageView;
    private TextView qrHintText;
    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.fuel_service_manager_layout;
    }


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.topView));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.imgBack).setOnClickListener(v -> finish());

        // Kept so onMyStoreInfo can check the fuel-service flag against the user who was logged in
        // when the view was built.
        currentUser = AppContext.self().CURRENT_LOGIN_USER;

        priceText = findViewById(R.id.price);
        qrHintText = findViewById(R.id.characters);
        findViewById(R.id.showAddFuelQrBtn).setOnClickListener(this);
        // Same login user as currentUser, so staffId equals currentUser's id; it is forwarded to
        // the add-fuel screen.
        staffId = AppContext.self().CURRENT_LOGIN_USER.getUserId();
        qrImageView = findViewById(R.id.alim_qrcode_image);
    }

    @Override
    protected void loadData() {
        // The dialog stays up until onMyStoreInfo calls hideLoading; cancelling it only dismisses
        // it and leaves the store-info request running.
        showLoading("正在加载", dialog->dialog.dismiss());
        executor.loadStoreInfo();
    }

    @Override
    public StoreInfoPresenter initExecutor() {
        return new StoreInfoPresenter(this);
    }

    @Override
    public void onMyStoreInfo(boolean success, String errorMessage, MyStoreInfoNewV3Response myStoreInfoResponse) {
        if(success){
            // Only an enableFuelService value of exactly 1 counts as enabled; a null response or a
            // null user is treated the same as the service being off.
            if(myStoreInfoResponse!=null && currentUser != null && 1 == currentUser.getEnableFuelService()){
                // showStoreQrCode works from its arguments, so it does not depend on the fields
                // being assigned first; the fields matter later for onClick and showFuelQrCode.
                showStoreQrCode(myStoreInfoResponse.getStoreId(),myStoreInfoResponse.getStoreLogo());
                storeId = myStoreInfoResponse.getStoreId();
                storeLogo = myStoreInfoResponse.getStoreLogo();
            }else{
                showTip("未开通加油服务");
                finish();
            }
        }else{
            showTip(errorMessage);
            finish();
        }
        // Runs on every path, including the ones that have already called finish, so the loading
        // dialog is always closed.
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 719 matches the request code used in onClick, so only results from the add-fuel screen
        // are handled here.
        if (requestCode == 719) {
            if (resultCode == RESULT_OK) {
                try {
                    // Missing extras fall back to 0, except allcost, which falls back to -1; that
                    // value is then passed to the price label unchanged.
                    Long priceInputCash = data.getLongExtra("priceCash", 0);
                    Long gunId = data.getLongExtra("storeFuelGunId", 0);
                    Long storeId = data.getLongExtra("storeId", 0);
                    Long staffId = data.getLongExtra("staffId", 0);
                    double price = data.getDoubleExtra("allcost", -1);
                    int isvirtual = data.getIntExtra("isVirtual", 0);
                    Long fuelUserInputPrice = data.getLongExtra("fuelUserInputPrice" , 0);

                    HashMap<Long, Integer> hashMap = null;
                    // If products is absent, hashMap stays null and the QR bean is built with a
                    // null product list.
                    if (data.getExtras().get("products") != null) {
                        hashMap = (HashMap<Long, Integer>) data.getExtras().get("products");
                    }
                    // storeId and staffId here are the locals read from the result intent, which
                    // shadow the fields; storeLogo is the field set in onMyStoreInfo.
                    showFuelQrCode(storeId,storeLogo, price, hashMap, priceInputCash, gunId, staffId,isvirtual,fuelUserInputPrice);
                } catch (Exception e) {
                    // A null data intent, or a products extra that is not a HashMap, ends up here
                    // and is only logged, so the QR already on screen stays.
                    Logger.log("FuelServiceManagerActivity"+e.toString());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.showAddFuelQrBtn:
                Intent intent = new Intent();
                intent.setClass(mContext, AddFuelOnlyOilActivity.class);
                intent.putExtra("storeId",storeId);
                intent.putExtra("staffId",staffId);
                startActivityForResult(intent, 719);
                break;
        }
    }


    /**
     * Hides the price and hint, then encodes only the store id and the current user's id under the
     * FUEL command. The inner QrFuel JSON is stored as a string inside QrBaseBean, and the wrapper
     * is serialized again to form the QR text.
     */
    public void showStoreQrCode(Long storeId,String storeLogo) {
        priceText.setVisibility(View.GONE);
        qrHintText.setVisibility(View.GONE);
        QrFuel qrFuel = new QrFuel();
        qrFuel.setStoreId(storeId);
        qrFuel.setStaffId(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        String qrString = AppInitializer.getGson().toJson(qrFuel);

        final QrBaseBean qrBean = new QrBaseBean();
        qrBean.setCommand(QrCodeCommand.FUEL);
        qrBean.setJson(qrString);

        // Runs off the main thread because loadImageSync blocks while it fetches the logo and
        // QrCodeUtils builds a 440x440 bitmap.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //显示二维码
                    final Bitmap qrcode = QrCodeUtils.createImage(AppInitializer.getGson().toJson(qrBean),
                            440, 440,
                            ImageLoader.getInstance().loadImageSync(storeLogo));

                    // post runs the assignment on the view's UI thread, because views may not be
                    // touched from the worker thread.
                    qrImageView.post(new Runnable() {
                        public void run() {
                            try {
                                qrImageView.setImageBitmap(qrcode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the order QR under the FUEL_PRODUCT command. The price parameter only feeds the
     * label, while the encoded amount is priceInputCash stored as fprice. The bitmap is produced
     * the same way as in showStoreQrCode.
     */
    public void showFuelQrCode(Long storeId,String storeLogo, double price, HashMap<Long, Integer> plist,
                                        Long priceInputCash, Long gunId, Long staffId,int isvirtual,Long fuelUserInputPrice) {
        priceText.setVisibility(View.VISIBLE);
        qrHintText.setVisibility(View.GONE);
        // The label is the currency sign followed by Arith.sclae2 of price; with allcost missing
        // this formats -1.
        priceText.setText("￥" + Arith.sclae2(price));
        final AddFuelQrBean bean = new AddFuelQrBean();
        bean.setGunId(gunId);
        bean.setFprice(priceInputCash);
        bean.setPlist(plist);
        bean.setStoreId(storeId);
        bean.setStaffId(staffId);
        bean.setIsVirtual(isvirtual);
        bean.setFuelUserInputPrice(fuelUserInputPrice);
        String json = AppInitializer.getGson().toJson(bean);
        // Logs the full inner payload before it is wrapped, which shows what the QR will encode.
        Logger.log("showUserQrCodeImgJSON: " + json);

        final QrBaseBean qrBean = new QrBaseBean();
        qrBean.setCommand(QrCodeCommand.FUEL_PRODUCT);
        qrBean.setJson(json);

        // Each call starts its own thread, so two quick results render independently and the last
        // bitmap posted is the one that stays shown.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //显示二维码
                    final Bitmap qrcode = QrCodeUtils.createImage(AppInitializer.getGson().toJson(qrBean),
                            440, 440,
                            ImageLoader.getInstance().loadImageSync(storeLogo));

                    qrImageView.post(new Runnable() {
                        public void run() {
                            try {
                                qrImageView.setImageBitmap(qrcode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
