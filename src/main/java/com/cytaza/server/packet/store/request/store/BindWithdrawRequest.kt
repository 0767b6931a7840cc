package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.constant.AppWithdrawMethod
import com.cytaza.server.packet.store.request.common.Request

// 绑定三方钱包
data class BindWithdrawRequest(
        var bindType: AppWithdrawMethod? = null,// app 端提现动作bit
        var phone:String? = null, //手机号
        var smsCode:String? = null,// 验证码
        var aliAccount:String? = null, // 支付宝账号
): Request()
