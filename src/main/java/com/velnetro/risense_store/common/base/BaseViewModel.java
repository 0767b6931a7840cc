/*
 * Base ViewModel giving each subclass one LoadState LiveData that views can observe for loading
 * progress.
 */
package com.velnetro.risense_store.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>();

    public final MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

}
