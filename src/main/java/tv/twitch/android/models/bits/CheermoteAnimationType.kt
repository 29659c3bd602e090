/*
 * Animation styles for cheermote images. fromString returns the constant whose typeString equals
 * the text exactly, else null.
 */
package tv.twitch.android.models.bits

enum class CheermoteAnimationType(val typeString: String) {
    Static("static"),
    Animated("animated");

    companion object {
        fun fromString(typeString: String): CheermoteAnimationType? {
            return values().find { it.typeString == typeString }
        }
    }
}
