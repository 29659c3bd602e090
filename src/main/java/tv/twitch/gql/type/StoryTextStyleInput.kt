/*
 * Input value for text styling: a background enum, a font enum, a color string and bold and italic
 * flags. All of them are required, and equality, hashing and the string form cover every field.
 */
package tv.twitch.gql.type

/**
 * color is stored exactly as passed, with no format check here. font uses the input enum, while
 * background reuses StoryTextBackground.
 */
class StoryTextStyleInput(
    val background: StoryTextBackground,
    val color: String,
    val font: StoryTextFontInput,
    val isBold: Boolean,
    val isItalic: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryTextStyleInput) return false
        if (background != other.background) return false
        if (color != other.color) return false
        if (font != other.font) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false
        return true
    }

    /**
     * Folds the fields in declaration order with a factor of 31. A field added to equals must also
     * be added here, so that equal inputs hash alike.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + font.hashCode()
        result = 31 * result + isBold.hashCode()
        result = 31 * result + isItalic.hashCode()
        return result
    }

    override fun toString(): String =
        "StoryTextStyleInput(background=$background, color=$color, font=$font, isBold=$isBold, isItalic=$isItalic)"
}
