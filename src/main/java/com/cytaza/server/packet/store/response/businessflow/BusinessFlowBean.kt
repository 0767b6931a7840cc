package com.cytaza.server.packet.store.response.businessflow

/**
 * 交易流水bean
 */
data class BusinessFlowBean(var flowId:Long?=null,
                            var paymentUrl:String?=null,
                            var paymentName:String?=null,
                            var flowTitle:String?=null,
                            var payMoney:String?=null,
                            var paymentMethod:String?=null,
                            var orderDate:String?=null)
