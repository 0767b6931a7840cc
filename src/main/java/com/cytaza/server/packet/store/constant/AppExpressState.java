/*
 * Lists courier tracking states in the same order as the Javadoc codes 0 to 5, so each constant's
 * ordinal equals its code.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 快递公司变更状态(0-无轨迹，1-已揽收，2-在途中,3-到达派件城市,4-签收,5-问题件)
 *
 */
public enum AppExpressState {
    NO_TRACK("无轨迹"),
    DELIVERY("已揽收"),
    ON_THE_WAY("在途中"),
    TO_CITY("到达派件城市"),
    FINISH("签收"),
    PROBLEM("问题件");

    private String desc;

    private AppExpressState(String desc) {
        this.desc = desc;
    }

    public final String getDesc() {
        return this.desc;
    }

    /**
     * Replaces the label on the shared enum constant, so the change is seen everywhere that state
     * is used.
     */
    public final void setDesc(String desc) {
        this.desc = desc;
    }
}
