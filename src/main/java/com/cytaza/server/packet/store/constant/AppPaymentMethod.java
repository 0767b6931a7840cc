package com.cytaza.server.packet.store.constant;

/**
 * 支付方式
 *
 */
public enum AppPaymentMethod {

    /**
     * NO_PAY means no payment is needed, unlike every payment channel listed after it.
     */
    NO_PAY, // 不需要支付

    ALIPAY_APP, // 支付宝支付
    WECHAT_APP, // 微信支付
    BALANCE, // 余额
    UNION_PAY, // 银联支付
    CP_ZFB_APP, // 长沙穿透支付宝
    CP_WX_APP, // 长沙穿透微信
    CP_WX_MP, // 长沙穿透微信公众号
    WECHAT_LITE, // 微信小程序
    WECHAT_JSAPI, // jsapi 支付
    ALIPAY_JSAPI, // 支付宝 jsapi 支付

    CP_ZFB_M_WEB,// 长沙穿透支付宝 wap 支付
    CP_WX_H5, // 长沙穿透微信 H5 支付


}
