/*
 * Maps each emote modifier to a display name.
 */
package tv.twitch.android.models.emotes

enum class EmoteModifier(val modifierName: String) {
    BLACK_WHITE("Greyscale"),
    HORIZONTAL_FLIP("Horizontal Flip"),
    SUNGLASSES("Sunglasses"),
    THINKING("Thinking"),
    SQUISHED("Squished"),
    UNKNOWN(""),
    ;

    /**
     * Lowercases the name and hyphenates spaces, so HORIZONTAL_FLIP yields "horizontal-flip" and
     * UNKNOWN an empty string.
     */
    val imageUrl: String
        get() = modifierName.lowercase().replace(" ", "-")
}
