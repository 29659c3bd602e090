/*
 * Pairs a preferred language tag with a display name and gives them value semantics. Equality,
 * hashing and toString are all defined over both fields.
 */
package tv.twitch.android.shared.edit.profile.data

class PreferredLanguageTagAndDisplayNameResponse(
    val preferredLanguageTag: LanguageTag,
    val displayName: String
) {
    /**
     * Two responses are equal when both the tag and the display name match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferredLanguageTagAndDisplayNameResponse) return false

        if (preferredLanguageTag != other.preferredLanguageTag) return false
        if (displayName != other.displayName) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = preferredLanguageTag.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreferredLanguageTagAndDisplayNameResponse(preferredLanguageTag=$preferredLanguageTag, displayName=$displayName)"
    }
}
