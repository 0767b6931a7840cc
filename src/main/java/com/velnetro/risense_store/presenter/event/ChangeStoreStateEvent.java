package com.velnetro.risense_store.presenter.event;

/**
 * Event carrying a store state code, which may be null.
 */
public class ChangeStoreStateEvent {

    private Integer state;

    public ChangeStoreStateEvent(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        // A null state is reported as -1, so callers never unbox null.
        return state == null ? -1 : state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
