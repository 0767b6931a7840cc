package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * <p>
 * 门店信息
 * </p>
 */
data class StoreAuth(
        private val storeName: String? = null,
        private val realName: String? = null,
        private val idCardNumber: String? = null,
        private val idCardFront: String? = null,
        private val idCardBack: String? = null,
        private val license: String? = null,
        private val address: String? = null,
        private val tel: String? = null) : Serializable
