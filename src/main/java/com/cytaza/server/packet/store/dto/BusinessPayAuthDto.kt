/*
 * Holds a business's settlement bank account and licence details, and is Serializable so instances
 * can go through Java serialization.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Every field defaults to null except licenseType, which starts as ONE_LICENSE unless the caller
 * passes another value or null.
 */
data class BusinessPayAuthDto (
        var businessAccounts : String? = null,
        var bankName : String? = null,
        var branchBankName : String? = null,
        var businessBankCode : String? = null,
        var businessBankRegion : String? = null,
        var businessBankProvince : String? = null,
        var businessBankCity : String? = null,
        var branchBankCode : String? = null,
        var licenseType : String? = "ONE_LICENSE",
        var creditNumber : String? = null,
        var licenseUrl : String? = null,
        var companyName : String? = null

):Serializable
