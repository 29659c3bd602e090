/*
 * Light and dark background themes for cheermote images. fromString matches typeString exactly and
 * returns null when nothing matches.
 */
package tv.twitch.android.models.bits

enum class CheermoteBackgroundTheme(val typeString: String) {
    Light("light"),
    Dark("dark");

    companion object {
        fun fromString(typeString: String): CheermoteBackgroundTheme? {
            return values().find { it.typeString == typeString }
        }
    }
}
