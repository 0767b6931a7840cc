package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.response.common.Response

/**
 * 会员详情响应参数
 */
data class VipDetailResponse(
    /**
     * 头像
     */
    var avatar: String? = null,

    /**
     * 昵称
     */
    var nickName: String? = null,

    /**
     * 手机号
     */
    var phoneNum: String? = null,

    /**
     * 会员等级
     */
    var vipLevel: String? = null,

    /**
     * 账户余额
     */
    var balance: String? = null,

    /**
     * 实体卡卡号
     */
    var entityCardNum: String? = null,

    /**
     * 备注
     */
    var remarks: String? = null,

    /**
     * 所属小区
     */
    var belongCommunity: String? = null,

    /**
     * 所属小区id
     */
    var communityId: Long? = null,
) : Response()
