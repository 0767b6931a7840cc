/*
 * Holds a merchant's main registration details as mutable fields: business licence, the legal
 * person's identity card and the organization code, each with begin, end and type values for its
 * period, plus a subject type.
 */
package com.cytaza.server.packet.store.dto

/**
 * Every property defaults to null, so an empty instance can be built and then filled one field at
 * a time.
 */
data class BusinessMainInfoDto (
        var businessLicenseType: Int? = null,
        var cardPeriodBegin: String? = null,
        var cardPeriodEnd: String? = null,
        var cardPeriodType: Int? = null,
        var idCardCopyOss: String? = null,
        var idCardNationalOss: String? = null,
        var idCardNumber: String? = null,
        var legalPerson: String? = null,
        var licenseCopyOss: String? = null,
        var licenseNumber: String? = null,
        var merchantName: String? = null,
        var orgPeriodBegin: String? = null,
        var orgPeriodEnd: String? = null,
        var orgPeriodType: Int? = null,
        var organizationCode: String? = null,
        var organizationCopyOss: String? = null,
        var subjectType: Int? = null

)
