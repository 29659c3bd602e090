package ptv.mod.emotes.model.emote

/**
 * An emote with a [code] that can be used to represent the emote in text and a set of image URLs for retrieving the images.
 *
 * Image URLs can be retrieved using [getUrl], which allows you to specify the desired [Size].
 */
interface Emote {
    /**
     * Used as the key in EmoteSet, so a later emote with the same code replaces an earlier one
     * there.
     */
    val code: String
    fun getUrl(size: Size): String
    val isAnimated: Boolean
    val isZeroWidth: Boolean

    /**
     * The desired size/scale you want.
     */
    enum class Size {
        LARGE,

        MEDIUM,

        SMALL
    }
}
