package com.cytaza.server.packet.store.dto

/**
 * A physical card list item.
 *
 * @property bindScene The scene where the card is bound.
 * @property bindStoreTime The time when the card was bound to the store.
 * @property bindUserName The user name of the bound user.
 * @property bindUserPhone The phone number of the bound user.
 * @property bindUserStatus The status of the bound user.
 * @property bindUserTime The time when the card was bound to the user.
 * @property cardId The Id of the card.
 * @property cardNo The number of the card.
 * @property cardStatus The status of the card.
 * @property isShowCardSettings Determines whether card settings are displayed.
 * @property lossStatus The status indicating whether the card is lost.
 * @property rechargeMoney The amount of money recharged to the card.
 * @property saleMoney The amount of money associated with the sale of the card.
 * @property isOpen Indicates whether this item is expanded.*/
data class PhysicalCardItem(
    var bindScene: String? = "--",
    var bindStoreTime: String? = "--",
    var bindUserName: String? = "--",
    var bindUserPhone: String? = "--",
    var bindUserStatus: Int?,
    var bindUserTime: String? = "--",
    var cardId: Long?,
    var cardNo: String? = "--",
    var cardStatus: Int?,
    var isShowCardSettings: Int?,
    var lossStatus: Int?,
    var rechargeMoney: Long?,
    var saleMoney: Long?,
    var isOpen: Boolean = false//页面显示是否打开
)
