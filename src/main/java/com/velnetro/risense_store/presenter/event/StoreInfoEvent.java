package com.velnetro.risense_store.presenter.event;

/**
 * Posted when the store logo changes; head is the new logo URL.
 */
public class StoreInfoEvent {

    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
