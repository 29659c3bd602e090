/*
 * Converts between midroll type strings and enum constants, with toString giving back each
 * constant's string.
 */
package tv.twitch.android.models.videos

import androidx.annotation.Keep

@Keep
enum class VodMidrollType(private val value: String) {
    BROADCASTER("broadcaster"),
    INSERTED("inserted"),
    OFF("off");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other input, including "off", yields OFF.
         */
        fun toVodMidrollType(type: String): VodMidrollType {
            return when (type) {
                "broadcaster" -> BROADCASTER
                "inserted" -> INSERTED
                else -> OFF
            }
        }
    }
}
