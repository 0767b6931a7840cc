package com.cytaza.server.packet.store.constant;

/**
 * 加油卡优惠类型
 *
 */
public enum CardFuelOffType {

    /**
     * Two choices combine here: one fuel or all fuels, and a full-reduction or a percentage
     * discount.
     */
    ONE_TYPE_FULL_OFF, //同类型满减优惠
    ALL_TYPE_FULL_OFF, //全油品满减优惠
    ONE_TYPE_PER_OFF, //同油品打折优惠
    ALL_TYPE_PER_OFF; //全油品打折优惠
}
