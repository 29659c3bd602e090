package tv.twitch.android.models.tags

/**
 * Tells whether a curated tag is one of the tags that mark a subscriber-only live stream.
 */
interface TagSubOnlyLiveEligibilityProvider {
    fun isSubOnlyLiveTag(tagId: String): Boolean
}
