/*
 * Holds a business's payment-scene settings as mutable nullable fields, which all default to null
 * except isSpecialCheck, which defaults to false.
 */
package com.cytaza.server.packet.store.dto

/**
 * Being a data class, equality and copy cover all nine fields.
 */
data class BusinessPaymentSceneDto(
    var miniProgramSubAppid: String? = null,
    var mpSubAppid: String? = null,
    var qualificationType: String? = null,
    var qualifications: String? = null,
    var qualificationsOss: String? = null,
    var salesScenesType: String? = null,
    var settlementId: Int? = null,
    var settlementRuleInfo: String? = null,
    var isSpecialCheck: Boolean = false
)
