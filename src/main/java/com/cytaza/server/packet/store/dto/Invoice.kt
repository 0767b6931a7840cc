/*
 * Holds the invoice type, title, content and taxpayer as one Java-serializable object with all
 * fields nullable.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppInvoiceType

import java.io.Serializable

data class Invoice(
    var type: AppInvoiceType? = null,
    var title: String? = null,
    var content: String? = null,
    var taxpayer: String? = null
) : Serializable
