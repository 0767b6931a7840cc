/*
 * Implements TextInputCallback with no behaviour: the constructor does not store its view, and
 * onTextInput does nothing with content.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.risense_store.contract.PlaceholderCallback;
import com.velnetro.risense_store.contract.TextInputCallback;

/**
 * NoOpPresenter — 占位（空实现）
 */
public class NoOpPresenter implements TextInputCallback {
    public NoOpPresenter(PlaceholderCallback view) {}

    @Override
    public void onTextInput(String content) { }
}
