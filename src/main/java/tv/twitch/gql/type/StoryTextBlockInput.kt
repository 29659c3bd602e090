/*
 * Input value for a block of story text. It carries optional asset, placement, style and tokens
 * plus a required width, with field-by-field equality, hashing and a readable string form.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * No parameter has a default, so callers must pass Optional.Absent for every field they want
 * omitted.
 */
class StoryTextBlockInput(
    val assetURL: Optional<String?>,
    val placement: Optional<StoryLayerPlacementInput?>,
    val style: Optional<StoryTextStyleInput?>,
    val textBoxWidth: Double,
    textTokens: Optional<List<StoryTextTokenInput>?>,
) {
    /**
     * Declared in the body and assigned from the constructor parameter of the same name; it takes
     * part in equals, hashCode and toString like the other fields.
     */
    val textTokens: Optional<List<StoryTextTokenInput>?> = textTokens
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryTextBlockInput) return false
        if (assetURL != other.assetURL) return false
        if (placement != other.placement) return false
        if (style != other.style) return false
        // Uses compareTo rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This keeps
        // equals consistent with Double.hashCode below.
        if (textBoxWidth.compareTo(other.textBoxWidth) != 0) return false
        if (textTokens != other.textTokens) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assetURL.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + style.hashCode()
        // Hashes the width's bits, so 0.0 and -0.0 hash differently, as equals also treats them.
        result = 31 * result + textBoxWidth.hashCode()
        result = 31 * result + textTokens.hashCode()
        return result
    }

    override fun toString(): String =
        "StoryTextBlockInput(assetURL=$assetURL, placement=$placement, style=$style, textBoxWidth=$textBoxWidth, textTokens=$textTokens)"
}
