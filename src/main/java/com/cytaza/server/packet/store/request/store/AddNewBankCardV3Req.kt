package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

// 添加银行卡校验
data class AddNewBankCardV3Req(
        var serialNumber:String? = null,
        var verificationCode:String? = null,
): Request()
