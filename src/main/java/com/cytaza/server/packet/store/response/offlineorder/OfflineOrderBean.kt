package com.cytaza.server.packet.store.response.offlineorder

/**
 * 账单整体内容
 */
data class OfflineOrderBean(
    /**
     * 订单ID
     */
    val orderId:Long?=null,

    /**
     *  订单号
     */
    val orderNo: String? = null,

    /**
     *  余额添加金额
     */
    val balanceAddAmount: Long? = null,

    /**
     * 现金支付金额(单位：分)
     */
    val cashPayAmount: Long? = null,

    /**
     * 昵称+电话
     */
    val nickNamePhone: String? = null,

    /**
     * 操作人员手机号
     */
    val operationStaffPhone : String? = null,

    /**
     * 销售额 单位(分）
     */
    val saleMoney: Long? = null,

    /**
     * 实体卡卡号
     */
    val cardNo: String? = null,

    /**
     * 充值金额
     */
    val rechargeMoney: Long? = null,

    /**
     * 所属小区
     */
    val belongCommunity:String? = null,

    /**
     * 平台备注
     */
    val storeRemarks :String? = null,

    /**
     *  创建时间
     */
    val createTime: String? = null,

    /**
     *  活动类型
     */
    val freeTypeName:String? = null,
)
