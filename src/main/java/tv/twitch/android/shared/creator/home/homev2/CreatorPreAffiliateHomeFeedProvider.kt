/*
 * Fetches the current user's creator home feed and rewrites its actions panel before subscribers
 * receive it. The API response is mapped through applyLocalModifications, which mutates the feed's
 * panel list in place: the server's Actions panel is removed, and a local one with a single
 * AboutMe action card is appended at the end.
 */
package tv.twitch.android.shared.creator.home.homev2

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeed
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanel
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelType
import tv.twitch.android.shared.creator.home.feed.data.cardtypes.ActionCardType
import tv.twitch.android.shared.creator.home.feed.network.CreatorHomeFeedApi

class CreatorPreAffiliateHomeFeedProvider @Inject constructor(
    private val creatorHomeFeedApi: CreatorHomeFeedApi,
    private val twitchAccountManager: TwitchAccountManager
) {

    private fun applyLocalModifications(feed: CreatorHomeFeed): CreatorHomeFeed =
        modifyPreAffiliateActionsPanel(feed)

    private fun createPreAffiliateActionsPanel(): CreatorHomeFeedPanel {
        val aboutMeActionCard =
            CreatorHomeFeedPanelCard.ActionCard(type = ActionCardType.AboutMe)
        return CreatorHomeFeedPanel(
            type = CreatorHomeFeedPanelType.Actions,
            cards = listOf(aboutMeActionCard)
        )
    }

    /**
     * For example, panels [Hero, Actions, Tips] become [Hero, Tips, Actions(AboutMe)]; if there is
     * no Actions panel, the local one is still appended. The same feed object is returned.
     */
    private fun modifyPreAffiliateActionsPanel(feed: CreatorHomeFeed): CreatorHomeFeed = feed.apply {
        removeActionsPanel(feed.panels)
        panels.add(createPreAffiliateActionsPanel())
    }

    /**
     * find stops at the first match, so only one Actions panel is removed if the server sends
     * several.
     */
    private fun removeActionsPanel(panelsList: MutableList<CreatorHomeFeedPanel>): MutableList<CreatorHomeFeedPanel> =
        panelsList.apply {
            find {
                it.type == CreatorHomeFeedPanelType.Actions
            }?.let { panelsList.remove(it) }
        }

    fun fetchHomeFeed(): Single<CreatorHomeFeed> =
        creatorHomeFeedApi.fetchCreatorHomeFeed(twitchAccountManager.getUserId())
            .map { applyLocalModifications(it) }
}
