/*
 * Builds image URLs for emotes and emote modifiers on a static CDN and picks a 2x or 3x image
 * scale from the screen density. getEmoteUrl is the entry point: it takes an explicit size or
 * falls back to calculateScaleBasedOnScreenDensity, then formats the URL through generateEmoteUrl.
 * smileyMap is a fixed lookup from emote ID strings to text emoticon codes, where several IDs
 * share one code.
 */
package tv.twitch.android.util

import android.content.Context

object EmoteUrlUtil {
    const val IMAGE_DENSITY_SCALE_2X = 2f
    const val IMAGE_DENSITY_SCALE_2X_STRING = "2"
    const val IMAGE_DENSITY_SCALE_3X = 3f

    private const val EMOTE_MODIFIER_BASE_URL = "https://static-cdn.jtvnw.net/automatic-reward-images"
    private const val EMOTE_MODIFIER_IMG_EXTN = ".png"

    const val EMOTICONS_URL = "https://static-cdn.jtvnw.net/emoticons/v1"
    /**
     * Keys are emote IDs kept as strings, so look-ups must pass the ID as text, such as "9" rather
     * than 9.
     */
    val smileyMap = mapOf(
        "1" to ":)",
        "2" to ":(",
        "3" to ":D",
        "4" to ">(",
        "5" to ":Z",
        "6" to "O_o",
        "7" to "B)",
        "8" to ":O",
        "9" to "<3",
        "10" to ":/",
        "11" to ";)",
        "12" to ":p",
        "13" to ";p",
        "14" to "R)",
        "432" to ">(",
        "433" to ":/",
        "434" to ":(",
        "435" to "R)",
        "436" to ":O",
        "437" to "O_o",
        "438" to ":p",
        "439" to ";)",
        "440" to ":)",
        "441" to "B)",
        "442" to ";p",
        "443" to ":D",
        "444" to ":Z",
        "445" to "<3",
        "483" to "<3",
        "484" to "R)",
        "485" to "#/",
        "486" to ":>",
        "487" to "<]",
        "488" to ":L",
        "489" to ":(",
        "490" to ":p",
        "491" to ";p",
        "492" to ":O",
        "493" to ":\\",
        "494" to ":Z",
        "495" to ":S",
        "496" to ":D",
        "497" to "O_o",
        "498" to ">(",
        "499" to ":)",
        "500" to "B)",
        "501" to ";)")

    @JvmStatic
    fun generateEmoteUrl(id: String, density: Float): String {
        // The Float is written with Kotlin's default formatting, so id "25" with density 2f ends
        // in "/25/2.0".
        return "$EMOTICONS_URL/$id/$density"
    }

    @JvmStatic
    fun generateModifierUrl(name: String, theme: String, scale: String): String {
        // Parts are joined with hyphens and given a .png suffix, so ("x", "dark", "2") ends in
        // "/x-dark-2.png".
        return "$EMOTE_MODIFIER_BASE_URL/$name-$theme-$scale$EMOTE_MODIFIER_IMG_EXTN"
    }

    @JvmStatic
    fun getEmoteUrl(context: Context, id: String, imageSize: Float? = null): String {
        // A non-null imageSize always wins over the screen-based scale.
        val imageDensity = imageSize ?: calculateScaleBasedOnScreenDensity(context)
        return generateEmoteUrl(id, imageDensity)
    }

    fun calculateScaleBasedOnScreenDensity(context: Context) : Float {
        // Use 2x images for lower density screens and 3x for higher density screens
        return when {
            // The comparison is strict, so a density of exactly 2.0 gets 2x and 2.625 gets 3x.
            context.resources.displayMetrics.density > 2 -> IMAGE_DENSITY_SCALE_3X
            else -> IMAGE_DENSITY_SCALE_2X
        }
    }
}
