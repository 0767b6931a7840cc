package com.velnetro.risense_store.push;

/**
 * Push message categories, each pairing a type code with a display title.
 */
public enum PushClickType {

    //type，1001系统消息，1002车辆故障，1003订单消息
    PUSH_CLICK_TYPE_SYS(1001,"系统消息"),
    PUSH_CLICK_TYPE_CARERR(1002,"车辆故障"),
    PUSH_CLICK_TYPE_ORDER(1003,"订单消息")
    ;

    PushClickType(int _id, String _title){
        this.title =_title;
    }


    private String title;
}
