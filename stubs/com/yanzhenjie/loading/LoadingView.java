package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for LoadingView of com.yanzhenjie:loading 1.0.2, which is not served (1.0.0 is, and is on
 * the class path). recyclerview-swipe 1.1.4's DefaultLoadMoreView, used by useDefaultLoadMore(),
 * calls setCircleColors(int, int, int), which 1.0.0's LoadingView lacks. This is the 1.0.0 view (a
 * LoadingDrawable running a LevelLoadingRenderer while shown) with that method added; the build
 * leaves 1.0.0's LoadingView.class out (pom.xml).
 */
public class LoadingView extends ImageView {

    private LoadingDrawable mLoadingDrawable;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new LevelLoadingRenderer(context));
    }

    /** The three circles' colours, outermost first. */
    public void setCircleColors(int r1, int r2, int r3) {
        setRenderer(new LevelLoadingRenderer.Builder(getContext()).setLevelColors(new int[]{r1, r2, r3}).build());
    }

    private void setRenderer(LoadingRenderer renderer) {
        stopAnimation();
        mLoadingDrawable = new LoadingDrawable(renderer);
        setImageDrawable(mLoadingDrawable);
        if (isAttachedToWindow() && getVisibility() == View.VISIBLE) startAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) startAnimation();
        else stopAnimation();
    }

    private void startAnimation() {
        if (mLoadingDrawable != null) mLoadingDrawable.start();
    }

    private void stopAnimation() {
        if (mLoadingDrawable != null) mLoadingDrawable.stop();
    }
}
