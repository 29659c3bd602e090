/*
 * Maps an ad-system string onto a known singleton or an Unknown wrapper, and prints back its
 * stored value.
 */
package tv.twitch.android.shared.ads.models.vast

sealed class AdSystem(open val value: String) {
    object Fake : AdSystem(value = "fas")
    object Amazon : AdSystem(value = "amazon")

    data class Unknown(override val value: String) : AdSystem(value)

    companion object {
        fun fromString(adSystem: String?): AdSystem {
            // Matching ignores case, so "AMAZON" gives Amazon, but Unknown keeps the raw casing
            // and a null input becomes the text "null".
            return when (adSystem?.lowercase()) {
                "amazon" -> Amazon
                "fas" -> Fake
                else -> Unknown(adSystem ?: "null")
            }
        }
    }

    override fun toString(): String {
        return value
    }
}
