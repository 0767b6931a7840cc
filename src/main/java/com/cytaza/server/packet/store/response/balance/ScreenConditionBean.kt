package com.cytaza.server.packet.store.response.balance

/**
 * 筛选条件
 */
data class ScreenConditionBean(var conditionName:String?=null,
                               /**
                                * 筛选种类
                                * */
                               var conditionType :Int ?=null,
                               /**
                                * 状态：选中/未选中
                                * */
                               var conditionSelected:Int?=null)
