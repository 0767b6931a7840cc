/*
 * Describes a selectable filter entry whose type and name default to null and whose isSelected
 * starts as false.
 */
package com.cytaza.server.packet.store.dto

data class FilterIotDto (
    /**
     * 滤芯类型
     */
    var filterType: Int? = null,
    /**
     * 滤芯名字
     */
    var filterName: String? = null,
    /**
     * 是否选中  true选中  false不选
     */
    var isSelected: Boolean = false
)
