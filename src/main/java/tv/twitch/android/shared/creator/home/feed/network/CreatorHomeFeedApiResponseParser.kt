/*
 * Converts GraphQL creator-home data into the app's CreatorHomeFeed model. parse walks each panel,
 * maps its GraphQL panel type onto the app enum, and turns each card fragment into a card through
 * the insight, stat and generic parsers. The parsers are tried in a fixed order and the first
 * non-null result wins. Cards no parser recognises are dropped.
 */
package tv.twitch.android.shared.creator.home.feed.network

import javax.inject.Inject
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeed
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanel
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelType
import tv.twitch.android.shared.creator.home.feed.network.CreatorHomeFeedGenericPanelCardParser.toGenericPanelCard
import tv.twitch.android.shared.creator.home.feed.network.CreatorHomeFeedInsightPanelCardParser.toInsightPanelCard
import tv.twitch.android.shared.creator.home.feed.network.CreatorHomeFeedStatPanelCardParser.toStatPanelCard
import tv.twitch.gql.GetCreatorHomeFeedQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragment
import tv.twitch.gql.type.CreatorHomePanelType

class CreatorHomeFeedApiResponseParser @Inject constructor() {
    /**
     * Unrecognised or newer enum values fall to Unknown instead of failing, so a new server panel
     * type still yields a panel.
     */
    private fun getType(panel: GetCreatorHomeFeedQuery.Panel) = when (panel.type) {
        CreatorHomePanelType.HERO -> CreatorHomeFeedPanelType.Hero
        CreatorHomePanelType.SHORTCUTS -> CreatorHomeFeedPanelType.Shortcuts
        CreatorHomePanelType.ACTIONS -> CreatorHomeFeedPanelType.Actions
        CreatorHomePanelType.TIPS -> CreatorHomeFeedPanelType.Tips
        CreatorHomePanelType.COMMUNITY -> CreatorHomeFeedPanelType.Community
        CreatorHomePanelType.FEATURES -> CreatorHomeFeedPanelType.Features
        CreatorHomePanelType.INSIGHTS -> CreatorHomeFeedPanelType.Insights
        CreatorHomePanelType.UNKNOWN__ -> CreatorHomeFeedPanelType.Unknown
        else -> CreatorHomeFeedPanelType.Unknown
    }

    private fun GetCreatorHomeFeedQuery.Panel.toCreatorHomeFeedPanel() = CreatorHomeFeedPanel(
        type = getType(this),
        cards = this.cards.mapNotNull { it.creatorHomeCardsFragment.toCreatorHomeFeedPanelCard() }
    )

    /**
     * The insight parser is tried first, then stat, then generic. A fragment with an insight part
     * of unknown type still falls through to the stat and generic checks instead of returning null
     * early.
     */
    private fun CreatorHomeCardsFragment.toCreatorHomeFeedPanelCard(): CreatorHomeFeedPanelCard? {
        var card: CreatorHomeFeedPanelCard? = null
        this.insightCreatorHomeCardFragment?.let {
            card = it.toInsightPanelCard()
            if (card != null) return card
        }
        card = this.statCreatorHomeCardFragment?.toStatPanelCard()
        if (card == null) card = this.genericCreatorHomeCardFragment?.toGenericPanelCard()
        return card
    }

    fun parse(data: GetCreatorHomeFeedQuery.Data?): CreatorHomeFeed {
        // A null data, creatorHome or panels value yields a feed with an empty mutable list rather
        // than an error.
        val panels = data?.creatorHome?.panels?.map { it.toCreatorHomeFeedPanel() }?.toMutableList() ?: mutableListOf()
        return CreatorHomeFeed(panels = panels)
    }
}
