package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

/**
 * 获取开通状态及实名信息
 */
data class YyGetStoreInfoV3Res(
    /**
     * 审核状态
     */
    var approvalStatus: Int?,

    /**
     * 身份证人像面
     */
    var idCardFace: String?,

    /**
     * 身份证国徽面
     */
    var idCardNational: String?,

    /**
     * 身份证号码
     */
    var idCardNumber: String?,

    /**
     * 邀请手机号
     */
    var inviterPhone: String?,

    /**
     * 真实姓名
     */
    var name: String?,

    /**
     * 拒绝原因
     */
    var rejectReason: String?
) : Response()
