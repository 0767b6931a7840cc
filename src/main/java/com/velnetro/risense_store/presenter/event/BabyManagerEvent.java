package com.velnetro.risense_store.presenter.event;

/**
 * Posted after a product changes: the product lists and their counts reload. The refresh flag is
 * set by the publish and edit screens.
 */
public class BabyManagerEvent {
    private boolean refresh;

    public BabyManagerEvent() {
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
