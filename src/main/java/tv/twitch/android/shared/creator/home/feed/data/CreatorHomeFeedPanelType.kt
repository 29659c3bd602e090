/*
 * Lists eight panel kinds as singleton objects of a sealed class, so each kind has one instance
 * and a when over them can be exhaustive.
 */
package tv.twitch.android.shared.creator.home.feed.data

sealed class CreatorHomeFeedPanelType {
    object Hero : CreatorHomeFeedPanelType()
    object Actions : CreatorHomeFeedPanelType()
    object Insights : CreatorHomeFeedPanelType()
    object Shortcuts : CreatorHomeFeedPanelType()
    object Features : CreatorHomeFeedPanelType()
    object Community : CreatorHomeFeedPanelType()
    object Tips : CreatorHomeFeedPanelType()
    object Unknown : CreatorHomeFeedPanelType()
}
