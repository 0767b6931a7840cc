/*
 * Constants shared across the app: string keys and a few integer codes. Interface fields are
 * implicitly public static final, so any class can read them by name or by implementing BaseKey.
 */
package com.velnetro.risense_store.common.base;

public interface BaseKey {

    String IFkey = "if";

    /**
     * These hex codes, together with NOTE, COUPON and CITYCODE, are all distinct; a new code must
     * differ from every one of them to stay unambiguous.
     */
    int adrressrequset = 0x101;
    int request = 0x100;

    String FVERSION = "fversion";
    String NOWVERSIONCODE = "nowVersioncode";
    String VERSONCODE = "versioncode";
    String storeid = "storeid";
    String proid = "proid";
    String mainpic = "mainpic";
    String allmoney = "allmoney";
    String orderstr = "orderstr";
    /**
     * Ends in '=', unlike orderkey, whose value is the bare word.
     */
    String order = "order=";
    String num = "num";
    String serializablekey = "serializablekey";
    String indexkey = "index";
    String htmlkey = "html";
    String edt = "edt";
    String type = "type";
    String addresskey = "addresskey";
    String tag = "tag";
    String orderkey = "order";
    String classkey = "class";

    /**
     * A boxed Long, so comparing it with another Long by == compares references; equals compares
     * the values.
     */
    Long STATICDATA = 9999L;

    String sureodrelist = "sureodrelist";
    String sureodrenum = "sureodrenum";
    int NOTE = 0x102;
    int COUPON = 0x103;

    String TITLE = "TITLE";
    String UID = "UID";


    /**
     * The values here are camelCase and differ from the field names, e.g. GUN_ID holds
     * storeFuelGunId.
     */
    String ADDRESS_ID = "addressId";
    String USE_POINT = "usePoint";
    String BALANCE = "balance";
    String COUPON_LIST = "couponList";
    String PROGRAM_ID = "programId";
    String PRODUCTS = "products";
    String PRICE_CASH = "priceCash";
    String IS_VIRTUAL = "isVirtual";
    String GUN_ID = "storeFuelGunId";
    String STAFF_ID = "staffId";
    String STORE_ID = "storeId";
    String ALLCOST = "allcost";
    String HAS_FUEL = "hasFuel";
    String HAS_WASH = "hasWash";
    String CAR_WASH_ID = "carWashId";

    String CITYNAME = "CITYNAME";
    int CITYCODE = 0x300;

    /**
     * The word order of the value differs from the field name: the value is fuelUserInputPrice.
     */
    String UserFuelInputPrice = "fuelUserInputPrice";


    /**
     * 消息通知key
     */
    String COMM_BASE = "COMM_BASE";
    /**
     * From here on, most message keys hold their own name as the value. The exceptions are
     * NEW_ORDER, NEW_PRODUCT_BACK, PRODUCT_BACK_SHIPPING and USER_REMIND_SHIPPING, whose values
     * add a STORE_ prefix that the field name lacks.
     */
    String COMM_SYS_TEXT_NOTICE = "COMM_SYS_TEXT_NOTICE";
    String COMM_SYS_URL_NOTICE = "COMM_SYS_URL_NOTICE";


    /**
     * 提货看推送
     */
    String Express = "Express";

    String CustomerServiceID = "CustomerServiceID";


    /**
     * 未付款推送
     */
    String NEW_NO_USER_ORDER = "NEW_NO_USER_ORDER";

    /**
     * 提现通知
     */
    String CASH_OUT = "CASH_OUT";
    String CASH_OUT_YY = "CASH_OUT_YY";

    /**
     * 油枪预警
     */
    String FUEL_WARNING = "FUEL_WARNING";

    /*有新订单过来了*/
    String NEW_ORDER = "STORE_NEW_ORDER";

    /*退货单新来临*/
    String NEW_PRODUCT_BACK = "STORE_NEW_PRODUCT_BACK";

    /*退货单有用户发货了*/
    String PRODUCT_BACK_SHIPPING = "STORE_PRODUCT_BACK_SHIPPING";

    /*用户发货提醒*/
    String USER_REMIND_SHIPPING = "STORE_USER_REMIND_SHIPPING";

    /*员工在油枪那里付钱了*/
    String STORE_FUEL_STAFF_PAY_SUCCESS = "STORE_FUEL_STAFF_PAY_SUCCESS";

    /*获取权限*/
    String APPLY_PERMISSION = "APPLY_PERMISSION";

    String EXTRA_MARK_ORDER_ID = "EXTRA_MARK_ORDER_ID";

    /*IOT出问题了*/
    String STORE_IOT_ERROR = "STORE_IOT_ERROR";

    String ENABLE_STAFF_ONWORK = "ENABLE_STAFF_ONWORK";

    String ROIM_TITLE = "ROIM_TITLE";
}
