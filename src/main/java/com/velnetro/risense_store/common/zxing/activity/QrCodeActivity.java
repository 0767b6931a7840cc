/*
 * Runs a QR scan screen that decodes either the live camera preview or a picked gallery image,
 * then routes the decoded text to another screen. Starting the camera depends on camera and
 * storage permission: initView, onResume, the permission callback and a cancelled gallery pick all
 * lead to initCamera(), which inflates the SurfaceView once and opens the camera either at once or
 * from surfaceCreated. A successful open creates the CaptureActivityHandler, and onPause tears it
 * down and closes the camera so the next resume rebuilds them. Decoded text goes through
 * handleDecode to handleResult, which sends http links to card screens or a browser, parses other
 * text as a JSON command, and normally finishes the screen.
 */
package com.velnetro.risense_store.common.zxing.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.qrcode.QrBaseBean;
import com.cytaza.server.packet.qrcode.QrUseVirtualCard;
import com.google.zxing.Result;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.UrlUtils;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.zxing.camera.CameraManager;
import com.velnetro.risense_store.common.zxing.decode.CaptureActivityHandler;
import com.velnetro.risense_store.common.zxing.decode.DecodeImageCallback;
import com.velnetro.risense_store.common.zxing.decode.DecodeImageThread;
import com.velnetro.risense_store.common.zxing.decode.DecodeManager;
import com.velnetro.risense_store.common.zxing.decode.InactivityTimer;
import com.velnetro.risense_store.common.zxing.view.QrCodeFinderView;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity.EntityCardBatchBindingActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_face_setting.activity.EntityCardFaceSettingActivity;
import com.velnetro.risense_store.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense_store.presenter.activity.ScanBlankActivity;
import com.velnetro.risense_store.presenter.activity.SureVirtualCardActivity;

import app.core.AppInitializer;
import app.frame.core.executor.ActivityExecutor;
import app.util.UriUtils;

import java.io.IOException;
import java.util.List;

/**
 * This activity opens the camera and does the qr scan.
 */
public class QrCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = QrCodeActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSIONS = 0x01;
    /**
     * Cleared when the settings dialog is dismissed; the next onResume then re-checks permission
     * once and finishes the screen if it is still missing.
     */
    private boolean isShouldLocation = true;
    private static final String INTENT_IN_INT_SUPPORT_TYPE = "support_type";
    public static final String INTENT_OUT_STRING_SCAN_RESULT = "scan_result";
    /**
     * Read from the launching intent in initView; when true, a scanCard.html link returns the card
     * number as this screen's result instead of opening face settings.
     */
    private boolean fromCardSet;
    /**
     * Non-null only after openDriver succeeds and until onPause, so it also marks whether the
     * camera is currently open.
     */
    private CaptureActivityHandler mCaptureActivityHandler;
    private InactivityTimer mInactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed or onPause; initCamera() uses it to choose
     * between opening the camera now and waiting for the surface callback.
     */
    private boolean mHasSurface;
    private ViewStub mSurfaceViewStub;
    private SurfaceView mSurfaceView;
    private QrCodeFinderView mQrCodeFinderView;
    private View mLlFlashLight;
    private TextView mTvFlashLightText;
    private ImageView mIvFlashLight;
    /**
     * True means the next tap turns the light on; every successful camera open resets it through
     * turnFlashLightOff.
     */
    private boolean mNeedFlashLightOpen = true;
    private View mImageView;
    private DecodeManager mDecodeManager = new DecodeManager();

    /**
     * Passes the flag read back in initView and starts for a result so the caller can receive the
     * card number put by isCardFaceSetOrBatchCard.
     */
    public static void startActivity(Activity activity, Boolean fromCardSet, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, QrCodeActivity.class);
        intent.putExtra("fromCardSet", fromCardSet);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null whenever the camera is not open.
     */
    public Handler getCaptureActivityHandler() {
        return mCaptureActivityHandler;
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.scan_bar));
        StatusBarCompat.setDarkIconMode(this);
        fromCardSet = getIntent().getBooleanExtra("fromCardSet", false);
        ImageView tvPic = (ImageView) findViewById(R.id.tv_activity_capture_pic);
        mIvFlashLight = (ImageView) findViewById(R.id.iv_activity_capture_flashlight);
        mTvFlashLightText = (TextView) findViewById(R.id.tv_activity_capture_flashlight_text);
        mQrCodeFinderView = (QrCodeFinderView) findViewById(R.id.view_capture_qr_code_finder);
        mLlFlashLight = findViewById(R.id.ll_activity_capture_flashlight);
        mSurfaceViewStub = (ViewStub) findViewById(R.id.surface_view_stub_activity_capture);
        mImageView = (View) findViewById(R.id.iv_content_center_close);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHasSurface = false;
        // The flashlight and gallery listeners are attached only after 1000 ms, so taps in the
        // first second do nothing.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlFlashLight.setOnClickListener(QrCodeActivity.this);
                tvPic.setOnClickListener(QrCodeActivity.this);
            }
        }, 1000);
        // Runs before initCamera so CameraManager.init() and the inactivity timer are in place
        // before the camera opens or a decode reports activity.
        initData();
        if (isHaveCameraAndGalleryPermission()) {
            initCamera();
        } else {
            // The outcome arrives in onCameraAndGalleryPermissionGrantResult.
            requestPermissionForCameraAndGallery();
        }
    }

    @Override
    public void onCameraAndGalleryPermissionGrantResult(boolean success, boolean isUnselect) {
        // 用户勾选不在询问
        if (isUnselect) {
            // Both buttons dismiss the dialog, so the dismiss listener clears isShouldLocation on
            // either path; only the positive path keeps the screen open.
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("该功能需要照相、存储权限，请确保开启");
            dialog.setNegtive("取消");
            dialog.setPositive("去开启");
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onPositiveClick() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try{
                        //跳至此APP详细设置界面
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Request code 666 falls to the default branch of onActivityResult; the
                        // permission re-check happens in onResume when the user comes back.
                        startActivityForResult(intent,666);
                        dialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                        //如果跳转不到详情页，直接跳转到系统应用设置界面
                        final Intent settingsIntent = new Intent("android.settings.SETTINGS");
                        startActivityForResult(settingsIntent,666);

                        dialog.dismiss();
                    }
                }
            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShouldLocation = false;
                }
            });
            dialog.show();

        } else {
            // A plain grant starts the camera; a plain denial closes the screen.
            if (success) {
                initCamera();
            } else {
                finish();
            }
        }

    }

    /**
     * Can be called several times per start; the null check inflates the ViewStub only once, since
     * a ViewStub can be inflated only once.
     */
    private void initCamera() {
        try {
            if (mSurfaceView == null) {
                mSurfaceViewStub.setLayoutResource(R.layout.layout_surface_view);
                mSurfaceView = (SurfaceView) mSurfaceViewStub.inflate();
            }
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            if (mHasSurface) {
                initCamera(surfaceHolder);
            } else {
                // The camera is opened later from surfaceCreated, whose mHasSurface guard opens it
                // once even if this callback has been added more than once.
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        } catch (Exception e) {
            // Any failure here is only logged, leaving the screen without a preview.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false flag means the user is returning from the permission dialog or settings: reset
        // it and close the screen if permission is still missing.
        if (!isShouldLocation) {
            isShouldLocation = true;
            if (!isHaveCameraAndGalleryPermission()) {
                finish();
                return;
            }
        } else {
            // On an ordinary resume without permission, the camera stays off but the screen stays
            // open.
            if (!isHaveCameraAndGalleryPermission()) {
                return;
            }
        }
        initCamera();
    }

    /**
     * A false result from openDriver or a RuntimeException shows the permission prompt and keeps
     * the screen; an IOException shows a tip and closes it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            if (!CameraManager.get().openDriver(surfaceHolder)) {
                showPermissionDeniedDialog();
                return;
            }
        } catch (IOException ioe) {
            showTip(getString(R.string.zx_camera_has_something_wrong));
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            showPermissionDeniedDialog();
            return;
        }
        // On success the finder is shown and the deny prompt hidden, undoing any earlier
        // showPermissionDeniedDialog.
        mQrCodeFinderView.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_permission_deny_prompt_activity_capture).setVisibility(View.GONE);
        // Forces the light off so the toggle state and label match the newly opened camera.
        turnFlashLightOff();
        if (mCaptureActivityHandler == null) {
            mCaptureActivityHandler = new CaptureActivityHandler(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The whole teardown runs only when a handler exists, which is only after a successful
            // open.
            if (mCaptureActivityHandler != null) {
                mCaptureActivityHandler.quitSynchronously();
                mCaptureActivityHandler = null;
                mHasSurface = false;
                if (mSurfaceView != null) {
                    // Removing the callback keeps a later surfaceCreated from opening the camera
                    // while the screen is paused.
                    mSurfaceView.getHolder().removeCallback(this);
                }
                CameraManager.get().closeDriver();
            }
        } catch (Exception e) {
            // Any teardown failure closes the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mInactivityTimer != null) {
            mInactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult: " + requestCode);
        Logger.debug("onActivityResult: " + resultCode);
        switch (requestCode) {
            case ClientConstant.REQUEST_SL_GALLERY:
                // This is the gallery pick started in onClick. A cancelled or empty pick resumes
                // the camera if the permissions are still held.
                if (data != null && resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // A null or empty path is handled by doAnalysisPic's own check.
                    String imgPath = UriUtils.getPath(mContext, uri);
                    doAnalysisPic(imgPath);
                } else {
                    if (isHaveCameraAndGalleryPermission()) {
                        initCamera();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Every failure path (empty path, decode failure, exception while starting the thread) shows
     * the same tip and restarts the camera on the UI thread.
     */
    private void doAnalysisPic(final String imgPath) {
        try {
            if (TextUtils.isEmpty(imgPath)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTip("图片二维码扫描失败");
                        initCamera();
                    }
                });
                return;
            }
            Logger.debug("onActivityResult: " + imgPath);
            // The decode runs on a background thread; handleDecode is posted back to the UI thread.
            new Thread(new DecodeImageThread(imgPath, new DecodeImageCallback() {
                @Override
                public void decodeSucceed(final Result result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleDecode(result);
                        }
                    });
                }

                @Override
                public void decodeFail(int type, String reason) {
                    Logger.info("decodeFail: " + reason);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTip("图片二维码扫描失败");
                            initCamera();
                        }
                    });

                }
            })).start();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTip("图片二维码扫描失败");
                    initCamera();
                }
            });
        }
    }


    public void handleDecode(Result rawResult) {
        // mInactivityTimer is created in initData, so this must not run before initView.
        mInactivityTimer.onActivity();
        if (rawResult == null) {
            // A null result shows an unreadable-code dialog whose refresh restarts preview and
            // decoding instead of closing the screen.
            mDecodeManager.showCouldNotReadQrCodeFromScanner(this, new DecodeManager.OnRefreshCameraListener() {
                @Override
                public void refresh() {
                    restartPreview();
                }
            });
            return;
        }
        handleResult(rawResult.getText());
    }

    private void handleResult(String resultString) {
        Logger.info("handleResult: " + resultString);
        // Empty text only shows a tip; this is the one case in handleResult that leaves the screen
        // open.
        if (TextUtils.isEmpty(resultString)) {
            showTip("Scan failed!");
        } else {
            Logger.debug("onScanQRCodeSuccess: " + resultString);
            /***************************1.h5网页S*************************/
            if(resultString.startsWith("http")||resultString.startsWith("https")){
                // When the helper recognizes a card link it has already navigated or set the
                // result, so nothing more is done here.
                if(isCardFaceSetOrBatchCard(resultString)){
                }else {
                    //自有域名跳内部webView,否则跳外部浏览器
                    if(UrlUtils.isCytazaHost(resultString)){
                        InnerBrowserActivity.start(this,"",resultString);
                    }else{
                        Uri uri = Uri.parse(resultString);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                // Every link case closes the scanner, delivering any result set by
                // isCardFaceSetOrBatchCard.
                finish();
                return;
            }
            /***************************1.h5网页E*************************/
           /***************************2.原生功能S*************************/
            Logger.info("handleDecode: " + resultString);
            //先拆分出 #json= 之后的内容
            String splitStr="#json=";
            // Keeps the part after the last marker, e.g. "a#json={...}" becomes "{...}"; since
            // split drops trailing empty strings, "a#json=" becomes "a".
            if(resultString.contains(splitStr)){
               resultString =  resultString.split(splitStr)[resultString.split(splitStr).length-1];
            }
            QrBaseBean qrBaseBean = null;
            try {
                // Text Gson cannot map onto QrBaseBean throws and is caught, and the raw text is
                // then shown on the blank page.
                qrBaseBean = AppInitializer.getGson().fromJson(resultString, QrBaseBean.class);
            } catch (Exception e) {
               //解析不了的字符串集体跳转空白页
                Intent intent=new Intent(this, ScanBlankActivity.class);
                intent.putExtra("text",resultString);
                startActivity(intent);
                finish();
                return;
            }
            // Valid JSON without a command field is treated as an unsupported type.
            if (qrBaseBean == null || qrBaseBean.getCommand() == null) {
                showTip("不支持此类型");
                finish();
                return;
            }
            switch (qrBaseBean.getCommand()) {
                case USE_VIRTUAL_CARD:
                    // The nested json string is parsed a second time into the card id and password
                    // passed as extras.
                    QrUseVirtualCard qrUseVirtualCard = AppInitializer.getGson().fromJson(qrBaseBean.getJson(), QrUseVirtualCard.class);
                    Intent intentSureVirtualCardActivity = new Intent(this, SureVirtualCardActivity.class);
                    intentSureVirtualCardActivity.putExtra("cardId", qrUseVirtualCard.getCardId());
                    intentSureVirtualCardActivity.putExtra("cardPwd", qrUseVirtualCard.getCardPwd());
                    startActivity(intentSureVirtualCardActivity);
                    break;
                default:
                    showTip("不支持此类型");
            }
            // Reached after both the supported and the unsupported command, so the scanner closes
            // either way.
            finish();
            /***************************2.原生功能E*************************/
        }
    }

    private void restartPreview() {
        try {
            // Does nothing when the camera is not open, e.g. after onPause.
            if (null != mCaptureActivityHandler) {
                mCaptureActivityHandler.restartPreviewAndDecode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes duplicate callbacks open the camera only once.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next initCamera() wait for a new surface instead of opening
        // against a destroyed one.
        mHasSurface = false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_capture_pic:
                // The picked image comes back in onActivityResult under REQUEST_SL_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mContext.startActivityForResult(intent, ClientConstant.REQUEST_SL_GALLERY);
                break;
            case R.id.ll_activity_capture_flashlight:
                // Toggles by the stored state rather than by querying the camera.
                if (mNeedFlashLightOpen) {
                    turnFlashlightOn();
                } else {
                    turnFlashLightOff();
                }
                break;
            default:
        }
    }

    private void initData() {
        CameraManager.init();
        mInactivityTimer = new InactivityTimer(this);
    }

    private void showPermissionDeniedDialog() {
        // Shows the inline deny prompt and hides the finder, as well as showing the DecodeManager
        // dialog.
        findViewById(R.id.ll_permission_deny_prompt_activity_capture).setVisibility(View.VISIBLE);
        mQrCodeFinderView.setVisibility(View.GONE);
        mDecodeManager.showPermissionDeniedDialog(this);
    }

    private void turnFlashlightOn() {
        try {
            // If this throws, the flag, label and icon below are left unchanged, so the UI only
            // changes after the camera call succeeds.
            CameraManager.get().setFlashLight(true);
            mNeedFlashLightOpen = false;
            mTvFlashLightText.setText("轻触关闭");
            mTvFlashLightText.setTextColor(Color.parseColor("#FFF600"));
            mIvFlashLight.setBackgroundResource(R.mipmap.icon_camer_flash_light_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnFlashLightOff() {
        try {
            // As when turning the light on, state and UI change only if the camera call does not
            // throw.
            CameraManager.get().setFlashLight(false);
            mNeedFlashLightOpen = true;
            mTvFlashLightText.setText("轻触点亮");
            mTvFlashLightText.setTextColor(Color.parseColor("#ffffff"));
            mIvFlashLight.setBackgroundResource(R.mipmap.icon_camer_flash_light_off);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Extra key for the card number returned to the caller when the screen was started from card
     * settings.
     */
    private static final String INTENT_OUT_STRING_CARDNUMBER = "cardnumber";



    /**
     * 判断二维码是实体卡扫描 还是批量佳设置
     */
    private boolean isCardFaceSetOrBatchCard(String str){
        boolean ret  = false;
        Uri uri = Uri.parse(str);
        String host = uri.getHost();
        List<String> paths = uri.getPathSegments();
        if(host!=null&& isCommonH5(host) &&(paths !=null) &&!paths.isEmpty() &&(paths.get(0)!=null) ){
            if(paths.get(0).equals("storeBindCard.html")){//实体卡------------------------------------------
                String result = uri.getQueryParameter("p");
                if(result!=null){
                    EntityCardBatchBindingActivity.start(this,result,1);
                    ret  = true;
                }
            }else if(paths.get(0).equals("scanCard.html")){//实体卡面设置-----------------------------------------
                String result = uri.getQueryParameter("fc");
                if(fromCardSet){
                    //从实体卡 跳转进来
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(INTENT_OUT_STRING_CARDNUMBER, result);
                    // The result reaches the caller once handleResult calls finish right after
                    // this returns.
                    setResult(RESULT_OK, resultIntent);
                }else{
                    //从其他页面
                    EntityCardFaceSettingActivity.startByCardNo(this, result);
                }
                ret =true;
            }

        }
        return ret;
    }

    /**
     * 是否公共H5
     */
    private boolean isCommonH5(String s) {
        // Exact, case-sensitive comparison of the whole host, so subdomains or other hosts do not
        // match.
        return s.equals("common-h5.store.example");
    }

}
