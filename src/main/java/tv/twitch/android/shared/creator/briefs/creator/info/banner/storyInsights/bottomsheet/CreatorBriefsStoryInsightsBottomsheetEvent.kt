/*
 * Events sent from the story insights bottom sheet panes. The bottom sheet presenter hides the
 * sheet on DismissClicked, returns to the aggregate pane on BackClicked, and opens the breakdown
 * pane on either reaction row click.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet

import tv.twitch.android.shared.creator.reactions.network.ReactionModel

sealed class CreatorBriefsStoryInsightsBottomsheetEvent {
    data class ReactionRowClicked(val reaction: ReactionModel) : CreatorBriefsStoryInsightsBottomsheetEvent()
    object TotalReactionRowClicked : CreatorBriefsStoryInsightsBottomsheetEvent()
    object DismissClicked : CreatorBriefsStoryInsightsBottomsheetEvent()
    object BackClicked : CreatorBriefsStoryInsightsBottomsheetEvent()
}
