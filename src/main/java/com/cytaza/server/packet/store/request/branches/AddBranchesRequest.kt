package com.cytaza.server.packet.store.request.branches

import com.cytaza.server.packet.store.request.common.Request

/**
 * 添加门店
 */
data class AddBranchesRequest(
        //门店员工的手机号码
        var staffPhone: String? = null,
        //收到的短信验证码
        var smsCode: String? = null,
        //门店员工的密码，需要用户自己设定
        var staffPwd: String? = null,

        //门店名字
        var branchesName: String? = null,
        //门店logo
        var branchesLogo: String? = null,
        //地区编号
        var areaCode: Long? = null,
        var longitude: Double? = null,
        var latitude: Double? = null,
        //地址
        var address: String? = null) : Request()
