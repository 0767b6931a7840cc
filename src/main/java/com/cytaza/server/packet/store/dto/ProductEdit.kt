package com.cytaza.server.packet.store.dto

import java.io.Serializable

//商品编辑内容
data class ProductEdit(
    //修改商品依据id修改,新增商品不需要
    var id:Long?=null,
    //库存数量
    var stock:Int?=null,
    //商品类型
    var productType:Long?=null,
    //商品状态
    var sell:Int?=null,
    //商品名
    var productName:String?=null,
    //主图
    var productMainPic:String?=null,
    //主图详情列表
    var productPicList: List<String>?=null,
    //地址
    var origin:String?=null,
    //原始价格
    var price:Long?=null,
    //折扣价格
    var discountPrice:Long?=null,
    //运费
    var freight:Long?=null,
    //参数
    var parameter:String?=null,
    //富文本内容
    var description:String?=null,
    //虚拟卡id
    var virtualCardId:Long?=null,
    //赠送积分
    var addPoint:Long?=null



):Serializable
