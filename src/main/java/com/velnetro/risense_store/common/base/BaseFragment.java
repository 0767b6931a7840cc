package com.velnetro.risense_store.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import app.frame.core.executor.ActivityExecutor;

import com.velnetro.risense_store.common.utils.TransitionUtil;

/**
 * Base for the app's fragments, the counterpart of BaseActivity: subclasses supply the layout and
 * the executor. The executor is built and init() runs in onCreate; the layout is inflated in
 * onCreateView; initView() and loadData() run once the view exists.
 */
public abstract class BaseFragment<T extends ActivityExecutor> extends Fragment {
    public T executor;

    /**
     * The hosting activity when it is a BaseActivity; null under a view-model screen (BaseActivity2,
     * e.g. the bank-branch search in the pay-authentication bank step).
     */
    protected BaseActivity mContext;

    /** The inflated layout, from onCreateView on. */
    protected View rootView;

    /**
     * Creates the executor used by this fragment.
     */
    public abstract T initExecutor();

    /**
     * Provides the layout of this fragment.
     */
    protected abstract int getContentRes();

    /**
     * Runs before the view is created; the executor and mContext are set.
     */
    protected void init() {
    }

    /**
     * Sets up the views; called after the layout is inflated.
     */
    protected void initView() {
    }

    /**
     * Loads the initial data; called after initView().
     */
    protected void loadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context instanceof BaseActivity ? (BaseActivity) context : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = initExecutor();
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentRes(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadData();
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) getView().findViewById(id);
    }

    /** The host BaseActivity's transitionTo. */
    public void transitionTo(Intent intent, Pair<View, String>... elements) {
        mContext.transitionTo(intent, elements);
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void transitionToForResult(Intent intent, int requestCode, Pair<View, String>... elements) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(mContext,
                    TransitionUtil.TransitionHelper.createSafeTransitionParticipants(mContext, true, elements)).toBundle());
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    public void showTip(String msg) {
        mContext.showTip(msg);
    }

    public void showLoading(String message, BaseActivity.ProgressInterruptListener listener) {
        mContext.showLoading(message, listener);
    }

    public void hideLoading() {
        mContext.hideLoading();
    }
}
