/*
 * Each ad break position has a numeric value and a lowercase text id, which toString returns and
 * fromString parses back.
 */
package tv.twitch.android.models.ads

import java.util.Locale

enum class AdBreakPosition(val value: Int, private val id: String) {
    Preroll(1, "preroll"),
    Midroll(2, "midroll"),
    Postroll(3, "postroll");

    override fun toString(): String {
        return id
    }

    companion object {
        /**
         * Both sides are lowercased with Locale.US, so "MIDROLL" yields Midroll. Unknown text
         * throws IllegalArgumentException.
         */
        fun fromString(value: String): AdBreakPosition = when (value.lowercase(Locale.US)) {
            Preroll.toString().lowercase(Locale.US) -> Preroll
            Midroll.toString().lowercase(Locale.US) -> Midroll
            Postroll.toString().lowercase(Locale.US) -> Postroll
            else -> throw IllegalArgumentException("Could not create AdBreakPosition from $value");
        }
    }
}
