/*
 * Launch screen that chooses between a first-run guide and a splash advertisement, then routes to
 * the next activity. When the version code saved in preferences differs from the installed one,
 * three ViewPager pages with Lottie animations are shown, and agreeing to the dialog on the last
 * page saves the version and moves on. Otherwise a background thread picks a stored ad, and showAd
 * either displays its cached image for 1.5 seconds or moves on at once. In both cases loadAds
 * refreshes the ad table from the server and caches missing images for later launches. Every exit
 * except the agreement path runs through skipRunnable, which calls jumpToNextPage(false) and
 * finishes.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.LoadingAdDto;
import com.cytaza.server.packet.store.response.common.GetLoadingAdResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.ApplicationEx;
import com.velnetro.risense_store.common.utils.VersionUtil;
import com.velnetro.risense_store.common.weight.AgreementDialog;
import com.velnetro.risense_store.repertory.db.bean.HomePageAd;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;
import com.velnetro.risense_store.ui.activity.apply_permission.ApplyPermissionActivity;

import app.util.BitmapUtils;
import app.util.CommonUtils2;
import app.util.PrefsUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WelcomeActivity extends AppCompatActivity {
    private ImageView splashImage;
    /**
     * Kept for listeners and threads that need a Context.
     */
    private Context activityContext;
    /**
     * Guide page views built once in initGuidePages and reused by the adapter rather than
     * re-inflated.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Created on the main looper in onCreate, so everything posted to it, skipRunnable included,
     * runs on the UI thread.
     */
    private Handler handler = null;
    /**
     * Start time of onCreate in milliseconds, used only to log elapsed times.
     */
    private long startTime = 0l;
    /**
     * Set only when the user taps the ad; while empty, skipRunnable opens no browser.
     */
    private String adUrl = "";
    /**
     * Leaves the splash: routes onward, then opens the tapped ad's address with ACTION_VIEW; a
     * failure to start the viewer is caught so finish still runs.
     */
    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToNextPage(false);
            // 跳转
            if (!TextUtils.isEmpty(adUrl)) {
                try {
                    Uri uri = Uri.parse(adUrl);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(uri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
            //去掉Activity关闭时的切换动画
            overridePendingTransition(0,0);
        }
    };

    private void initGuidePages() {
        // Inflated without a parent, so the adapter can attach each view to the ViewPager later.
        View view1 = getLayoutInflater().inflate(R.layout.page_guide1,null);
        View view2 = getLayoutInflater().inflate(R.layout.page_guide2,null);
        View view3 = getLayoutInflater().inflate(R.layout.page_guide3,null);
        // The start button sits on the third page; tapping it shows an agreement dialog that
        // cannot be dismissed with back.
        view3.findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementDialog agreementDialog = new AgreementDialog(activityContext, R.style.AgreementDialog);
                agreementDialog.setCancelable(false);
                agreementDialog.setListener(new AgreementDialog.OnDialogActionListener() {

                    @Override
                    public void onAgree() {

                        // Passing true saves the current version code, so the guide is skipped on
                        // later launches of this version.
                        jumpToNextPage(true);
                        finish();
                        //去掉Activity关闭时的切换动画
                        overridePendingTransition(0,0);
                    }

                    @Override
                    public void onDeny() {

                        @SuppressWarnings("deprecation")
                        ActivityManager  am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        // Refusal ends the app: each listed process other than this one is killed,
                        // then this one, then System.exit runs.
                        List<ActivityManager.RunningAppProcessInfo> plist = am
                                .getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo info : plist) {
                            if (info.pid != Process.myPid()) {
                                Process.killProcess(info.pid);
                            }
                        }
                        Process.killProcess(Process.myPid());
                        System.exit(0);
                   }
                });
                agreementDialog.show();
            }
        });
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        // Asset folders follow page position, so index 0 loads welcome_1/data.json with images
        // from welcome_1/images; pages lacking the id are skipped by the null check.
        for (int x=0;x<pageViews.size();x++){
            View view = pageViews.get(x);
            try {
                LottieAnimationView animationView = view.findViewById(R.id.animate_object_1);
                if (animationView!=null){
                    animationView.setImageAssetsFolder("welcome_" + (x+1) + "/images");
                    animationView.setAnimation("welcome_" + (x+1) + "/data.json");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Any page holding a start_button view gets the shared button animation.
            try {
                LottieAnimationView animationView = view.findViewById(R.id.start_button);
                if (animationView!=null){
                    animationView.setImageAssetsFolder("welcome_btn/images");
                    animationView.setAnimation("welcome_btn/data.json");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Each position maps to a fixed view in pageViews, and that view is also its key object, so
     * isViewFromObject is an identity check.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 places the page first among the container's children.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Every page's animation views get pauseAnimation() first; only the selected page's then get playAnimation().
            for (int x=0;x<pageViews.size();x++){
                View view = pageViews.get(x);
                try {
                    LottieAnimationView animationView = view.findViewById(R.id.animate_object_1);
                    if (animationView!=null){
                        animationView.pauseAnimation();
                    }
                    animationView = view.findViewById(R.id.start_button);
                    if (animationView!=null){
                        animationView.pauseAnimation();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (x == position){
                    try {
                        LottieAnimationView animationView = view.findViewById(R.id.animate_object_1);
                        if (animationView!=null){
                            animationView.playAnimation();
                        }
                        animationView = view.findViewById(R.id.start_button);
                        if (animationView!=null){
                            animationView.playAnimation();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    /**
     * Returns the tail from the last slash with the slash kept, so x/y/pic.jpg gives /pic.jpg and
     * callers then add .png; a url with no slash makes substring(-1) throw, and when isNotEmpty is
     * false the result is empty.
     */
    private String getFileNameFromUrl(String url){
        if(CommonUtils2.isNotEmpty(url)){
            return url.substring(url.lastIndexOf("/"),url.length());
        }else{
            return "";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        // Taken before super.onCreate so the logged times cover all of start-up.
        startTime = System.currentTimeMillis();
        Logger.log("====start time:" + startTime);
        handler = new Handler(getMainLooper());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Logger.log("====enter init a:" + (System.currentTimeMillis() - startTime));

        splashImage = findViewById(R.id.welcome_splash_iv);
        // With nothing saved the default 0 is compared, so a first install also reaches the guide
        // branch.
        int lastInstalledVersion = PrefsUtils.getInt("LAST_INSTALLED_VERSION_CODE", 0);
        if(lastInstalledVersion!=CommonUtils2.getVersionCode(activityContext,activityContext.getPackageName())) {
            //首次安装或版本更新后显示引导页
            initGuidePages();
            ViewPager viewPager = findViewById(R.id.guide_viewpager);
            RelativeLayout guideLayout = findViewById(R.id.guide_layout);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            guideLayout.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.GONE);
            // ViewPager fires onPageSelected only on page changes, so the first page's animation
            // is started by hand, posted to run after onCreate returns.
            viewPager.post(()->{
                pageChangeListener.onPageSelected(0);
            });
        }else{
            //显示广告
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The database read runs off the main thread; any failure leaves currentAd
                    // null, which showAd turns into an immediate skip.
                    HomePageAd currentAd = null;
                    try{
                        List<HomePageAd> adList = DatabaseManage.getList(HomePageAd.class, " 1=1");
                        if(adList!=null&&adList.size()>0){
                            for(HomePageAd ad:adList){
                                // The first row with forceShow 1 wins; only if none has it is one
                                // picked at random, e.g. any of three rows via nextInt(3).
                                if(1==ad.getForceShow()){
                                    currentAd = ad;
                                    break;
                                }
                            }
                            if(currentAd==null){
                                currentAd = adList.get(new Random().nextInt(adList.size()));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    showAd(currentAd);
                }
            }).start();
        }

        //加载广告
        loadAds();
    }

    /**
     * Only a successful call with data replaces the stored ads, on a new thread; a failure
     * partway, such as a null list, is caught and ends the remaining steps. The ad on screen this
     * launch came from the earlier cache.
     */
    public void loadAds(){
        WebServiceManage.getService(CommonWebService.class).getLoadingAd().setCallback(new SCallBack<GetLoadingAdResponse>() {
            @Override
            public void callback(boolean success, String msg, GetLoadingAdResponse data) {
                if(success&&data!=null){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<LoadingAdDto> adList = data.getAdList();
                                //删除老的广告
                                DatabaseManage.delete(HomePageAd.class,"");
                                //保存广告到库
                                for(LoadingAdDto dto:adList){
                                    DatabaseManage.insert(new HomePageAd(dto.getUrl(),dto.getForceShow(),dto.getPictureUrl()));
                                }
                                //下载广告的图片
                                for(LoadingAdDto dto:adList){
                                    // The cache name is the url's last segment plus .png, the same
                                    // name showAd builds, so an image already on disk is not
                                    // fetched again.
                                    File adFile = new File(ClientConstant.PATH_HOME_AD,getFileNameFromUrl(dto.getPictureUrl())+".png");
                                    if(!adFile.exists()){
                                        //下载文件
                                        downloadAd(dto.getPictureUrl(),getFileNameFromUrl(dto.getPictureUrl())+".png");
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }).start();

                }
            }
        });
    }

    /**
     * Each call builds its own OkHttpClient and queues the request asynchronously, so this returns
     * at once; failures reaching onFailure are dropped.
     */
    public void downloadAd(String url,String fileName){
        try {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call newCall = okHttpClient.newCall(request);
            newCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        // mkdir creates only the last folder level, so the parent of PATH_HOME_AD
                        // must already exist.
                        File adFileFolder = new File(ClientConstant.PATH_HOME_AD);
                        if(!adFileFolder.exists()){
                            adFileFolder.mkdir();
                        }
                        //保存图片
                        File adFile = new File(adFileFolder+"/"+fileName);
                        // fileName starts with a slash, giving a doubled separator in the path,
                        // which java.io.File collapses, so this is the same file showAd checks.
                        BitmapUtils.saveBitmap(adFile,bitmap);
                        bitmap.recycle();
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // Closed in finally so the response is released whether decoding and
                        // saving worked or not.
                        response.close();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs on the background thread from onCreate. A cached file longer than one byte is shown;
     * otherwise that file is removed, a fresh download is queued for a later launch and the splash
     * is left at once.
     */
    public void showAd(HomePageAd ad){
        try{
            if(ad==null){
                handler.post(skipRunnable);
                return;
            }else{
                File adFile = new File(ClientConstant.PATH_HOME_AD,getFileNameFromUrl(ad.getPicUrl())+".png");
                if(adFile.exists()&&adFile.length()>1L){
                    // Clears any skip already queued so the ad gets its full display time.
                    handler.removeCallbacks(skipRunnable);
                    splashImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clickable is turned off so a second tap cannot post skipRunnable
                            // again; the queued timeout is swapped for an immediate skip that also
                            // opens the ad address.
                            splashImage.setClickable(false);
                            adUrl = ad.getUrl();
                            handler.removeCallbacks(skipRunnable);
                            handler.post(skipRunnable);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                Glide.with(activityContext).load(adFile).centerCrop().into(splashImage);
                                splashImage.setVisibility(View.VISIBLE);
                            }catch (Exception e){
                                e.printStackTrace();
                                handler.post(skipRunnable);
                                return;
                            }
                            try {
                                // The ad stays 1500 ms unless tapped first, then skipRunnable
                                // fires.
                                handler.postDelayed(skipRunnable, 1500);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    try{
                        adFile.delete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //下载
                    downloadAd(ad.getPicUrl(),getFileNameFromUrl(ad.getPicUrl())+".png");
                    handler.post(skipRunnable);
                }
            }
        }catch (Exception e){
            // Any error while choosing or showing the ad still leaves the splash.
            e.printStackTrace();
            handler.post(skipRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending skip so it cannot route onward or finish after the activity is
        // destroyed.
        handler.removeCallbacks(skipRunnable);
        super.onDestroy();
    }

    /**
     * Restores the last signed-in user when VersionUtil.checkReLogin allows it, then routes:
     * without the APPLY_PERMISSION flag to ApplyPermissionActivity, otherwise to MainActivity for
     * a user whose authStatus equals 10, else to LoginActivity.
     */
    private void jumpToNextPage(boolean needUpdate) {
        //判断是否需要保存当前版本
        if(needUpdate) {
            //保存当前版本
            PrefsUtils.putInt("LAST_INSTALLED_VERSION_CODE", CommonUtils2.getVersionCode(activityContext, activityContext.getPackageName()));
        }

        if (VersionUtil.checkReLogin(ApplicationEx.getApplication())) { //恢复上次登录的用户
            long lastLoginUserId = PrefsUtils.getLong("SHARED_PREFERENCES_LOGIN_USER_ID",-1L);
            // Ids of 0 or below, including the -1 default when none is saved, skip the lookup; a
            // found row becomes CURRENT_LOGIN_USER, a missing one leaves it unchanged.
            if (lastLoginUserId > 0) {
                String sql = "userId=" + String.valueOf(lastLoginUserId);
                UserAccountBean user = DatabaseManage.getBean(UserAccountBean.class, sql);
                if (user != null) {
                    AppContext.self().CURRENT_LOGIN_USER = user;
                }
            }
        }
        if (PrefsUtils.getBoolean("APPLY_PERMISSION")) {
            Intent intent;
            UserAccountBean userAccountBean =AppContext.self().CURRENT_LOGIN_USER;
            // authStatus is checked for null first so the comparison with 10 never unboxes null.
            if (userAccountBean != null && userAccountBean.getAuthStatus() != null && 10 == userAccountBean.getAuthStatus()) {
                Logger.log(" accountBean.getAuthStatus() = " + userAccountBean.getAuthStatus());
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            startActivity(intent);
        } else {
            ApplyPermissionActivity.launch(this);
        }
    }
}
