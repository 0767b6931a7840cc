/*
 * A ProgressDialog that swaps the default spinner and text for a layout holding a Lottie animation
 * loaded from assets. The dialog binds its views in onCreate, which runs on the first show().
 * Until then the view fields are null, so setBackHide, setBackShow and setCancelClick need show()
 * first. The animation is started once the view is posted, restarted by show() if it stopped, and
 * cancelled on dismiss().
 */
package com.velnetro.risense_store.common.animation.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.velnetro.risense_store.R;

/**
 * 动画加载框
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class LoadingDialog extends ProgressDialog {


    /**
     * 灰色阴影背景布局
     */
    private View fr_progressbar_view;
    /**
     * 背景View
     */
    private View view;

    /**
     * 动画效果View
     */
    private LottieAnimationView lav_loading;

    private boolean isCanCancel = true;

    public LoadingDialog(Context context) {
        super(context, R.style.progressDialog);
    }

    /**
     * 查询是否可以按返回键取消
     */
    public boolean isCanCancel() {
        return isCanCancel;
    }

    /**
     * 设置是否能返回键取消
     */
    public void setCanCancel(boolean newState) {
        isCanCancel = newState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.layout_progressbar);
        fr_progressbar_view = findViewById(R.id.fr_progressbar_view);
        view = findViewById(R.id.view);
        lav_loading = (LottieAnimationView) findViewById(R.id.lav_loading);
    }

    private void initData() {
        //设置图片资源目录
        lav_loading.setImageAssetsFolder("loading/images/");
        //设置源文件名
        lav_loading.setAnimation("loading/data.json");

        // Posting defers playAnimation until the view is attached and laid out, after setAnimation
        // has loaded the asset file.
        lav_loading.post(() -> {
            lav_loading.playAnimation();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // dismiss() can be called before the first show() has run onCreate. In that case
        // lav_loading is still null.
        if (lav_loading != null) {
            lav_loading.cancelAnimation();
        }
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so lav_loading is bound before the check
        // below. The isAnimating test keeps an animation that is already playing from being
        // restarted.
        super.show();
        if (!lav_loading.isAnimating())
            lav_loading.playAnimation();
    }

    //不显示加载文字
    public void setMessage(String s) {
    }

    //隐藏背景View
    public void setBackHide() {
        // view is null before the first show(), so calling this earlier throws a
        // NullPointerException.
        view.setVisibility(View.GONE);
    }

    //显示背景View
    public void setBackShow() {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The listener goes on the grey backdrop, so a tap on the area around the animation triggers
     * it.
     */
    public void setCancelClick(View.OnClickListener onClickListener) {
        fr_progressbar_view.setOnClickListener(onClickListener);
    }
}
