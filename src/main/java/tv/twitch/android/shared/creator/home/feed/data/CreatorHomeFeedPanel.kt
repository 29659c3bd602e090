/*
 * Pairs one panel type with the read-only list of cards it holds.
 */
package tv.twitch.android.shared.creator.home.feed.data

data class CreatorHomeFeedPanel(
    val type: CreatorHomeFeedPanelType,
    val cards: List<CreatorHomeFeedPanelCard>
)
