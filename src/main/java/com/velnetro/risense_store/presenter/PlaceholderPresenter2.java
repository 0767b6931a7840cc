/*
 * Does nothing: the constructor ignores its callback and the class holds no state.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.risense_store.contract.BaseCallback;
import com.velnetro.risense_store.contract.EmptyMarkerCallback;

/**
 * 占位
 */
public class PlaceholderPresenter2 implements BaseCallback {

    public PlaceholderPresenter2(EmptyMarkerCallback v) {

    }
}
