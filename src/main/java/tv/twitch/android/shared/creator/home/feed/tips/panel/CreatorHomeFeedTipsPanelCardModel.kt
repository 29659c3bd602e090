/*
 * Pairs a tip card's id with its display data and the action it triggers.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

data class CreatorHomeFeedTipsPanelCardModel(
    val cardId: String,
    val viewModel: CreatorHomeFeedTipCardViewModel,
    val cardAction: CardAction
)
