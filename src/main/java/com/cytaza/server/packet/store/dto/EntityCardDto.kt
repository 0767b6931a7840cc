/*
 * Holds an entity card's fields and renders its number for display in groups of four characters.
 */
package com.cytaza.server.packet.store.dto

data class EntityCardDto(
    var bindScene: String? = null,
    var cardId: Long? = null,
    var cardNumber: String? = null,
    var cardName: String? = null,
    var createTime: String? = null,
    var cardStatus: Int? = null,
    var lossStatus: Int? = null
){
    fun getShowFormattedCardNumber(): String {

        val buffer = StringBuffer()

        if (cardNumber == null)
            return ""

        // A number that already contains a space is treated as formatted and returned unchanged.
        if (cardNumber!!.contains(" "))
            return cardNumber!!

        cardNumber?.let {
            for (i in it.indices) {
                buffer.append(it[i])
                // A space follows every fourth character, so "1234567890" becomes "1234 5678 90".
                if ((i + 1) % 4 == 0) {
                    buffer.append(" ")
                }
            }
        }

        return buffer.toString()
    }
}
