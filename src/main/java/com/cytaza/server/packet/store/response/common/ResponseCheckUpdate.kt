/*
 * Describes an update check result and turns it into millisecond delays, a force flag and JSON.
 * enumUpdate sets both the check delay and the force flag, while showDialogTimes, read as hours,
 * sets the dialog delay. Gson serializes the whole object and parses it back, falling back to an
 * empty instance.
 */
package com.cytaza.server.packet.store.response.common

import com.google.gson.Gson

data class ResponseCheckUpdate(
        var enumUpdate: String? = null,
        var about: String? = null,
        var url: String? = null,
        var showDialogTimes: Int? = null
) : Response() {

    /**
     * Null or unknown values give 0, and EVERY_HOUR_48, for example, gives 2 * 86,400,000 =
     * 172,800,000 ms.
     */
    fun getCheckUpdateDelay(): Long {
        val enumUpdateStr = enumUpdate ?: return 0L
        return when (enumUpdateStr) {
            // 24 hour
            "EVERY_HOUR_24" -> 60 * 60 * 24 * 1000L
            // 48 hour
            "EVERY_HOUR_48" -> 2 * 60 * 60 * 24 * 1000L
            "FORCE" -> 0L
            "EVERY_APP_OPEN" -> 0L
            else -> {
                0L
            }
        }
    }

    fun getShowDialogDelay(): Long {
        val showDialogTimesTemp: Int = showDialogTimes ?: return 0L
        // Widening first keeps the product in Long, so 3 gives 10,800,000 ms and large counts do
        // not overflow Int.
        val showDialogTimesLong = showDialogTimesTemp.toLong()
        return showDialogTimesLong * 60 * 60 * 1000
    }

    fun isForceUpdate(): Boolean {
        return "FORCE" == enumUpdate
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {

        /**
         * When Gson returns null, as for empty input, the result is a default instance with every
         * field null.
         */
        fun parseJsonString(json: String?): ResponseCheckUpdate {
            return Gson().fromJson<ResponseCheckUpdate>(json,
                    ResponseCheckUpdate::class.java) ?: ResponseCheckUpdate()
        }
    }

}
