/*
 * Holds one qualification entry with its type, an upload flag and a selection state.
 */
package com.cytaza.server.packet.store.dto

data class QualificationInfo(
    var qualifications: String? = null,
    var qualificationType: String? = null,
    var ifUpload: Int? = null,
    var isSelect: Boolean = false
) {

}
