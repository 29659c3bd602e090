/*
 * Chooses whether the expanded view goes into the row's own container.
 */
package tv.twitch.android.shared.community.highlights

enum class CommunityHighlightExpandedPlacement {
    Overlay,
    Below
}
