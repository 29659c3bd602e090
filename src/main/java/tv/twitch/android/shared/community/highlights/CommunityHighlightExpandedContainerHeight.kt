/*
 * Chooses how tall the expanded container is when an expanded highlight binds.
 */
package tv.twitch.android.shared.community.highlights

enum class CommunityHighlightExpandedContainerHeight {
    FILL_CHAT,
    WRAP_CONTENT,
}
