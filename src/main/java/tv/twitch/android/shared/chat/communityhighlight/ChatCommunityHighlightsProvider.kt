/*
 * Gathers the presenters that back the chat's community highlight banners into one array for the
 * shared highlights code. Six presenters are injected directly and are always included. The
 * prediction and raid presenters come through Provider, and get() is called on them only when
 * their feature flag is on, so the result holds six to eight entries.
 */
package tv.twitch.android.shared.chat.communityhighlight

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters.CreatorPinnedChatMessagePresenter
import tv.twitch.android.shared.community.highlights.CommunityHighlightsProvider
import tv.twitch.android.shared.community.points.presenters.PredictionHighlightPresenter
import tv.twitch.android.shared.creator.goals.banner.CreatorGoalsBannerPresenter
import tv.twitch.android.shared.hypetrain.HypeTrainPresenter
import tv.twitch.android.shared.polls.PollsPresenter
import tv.twitch.android.shared.raids.RaidsConfiguration
import tv.twitch.android.shared.raids.RaidsPresenter
import tv.twitch.android.shared.shoutouts.CommunityShoutoutsPresenter
import tv.twitch.android.shared.sub.highlight.gifting.GiftSubPinnedMessagePresenter

class ChatCommunityHighlightsProvider @Inject constructor(
    private val raidsConfiguration: RaidsConfiguration,
    @Named("communityPointsEnabled")
    private val communityPointsEnabled: Boolean,
    private val communityShoutoutsPresenter: CommunityShoutoutsPresenter,
    private val creatorGoalsBannerPresenter: CreatorGoalsBannerPresenter,
    private val creatorPinnedChatMessagePresenter: CreatorPinnedChatMessagePresenter,
    private val giftSubPinnedMessagePresenter: GiftSubPinnedMessagePresenter,
    private val hypeTrainPresenter: HypeTrainPresenter,
    private val pollsPresenter: PollsPresenter,
    private val predictionHighlightPresenter: Provider<PredictionHighlightPresenter>,
    private val raidsPresenter: Provider<RaidsPresenter>,
) : CommunityHighlightsProvider {
    /**
     * Presenters appear in the order written here. A disabled feature yields null, and
     * listOfNotNull drops it instead of leaving a gap. For example, with community points off and
     * raids on, the array has seven entries and ends with the raids presenter.
     */
    override fun get(): Array<BasePresenter> {
        return listOfNotNull(
            communityShoutoutsPresenter,
            creatorGoalsBannerPresenter,
            creatorPinnedChatMessagePresenter,
            giftSubPinnedMessagePresenter,
            hypeTrainPresenter,
            pollsPresenter,
            if (communityPointsEnabled) predictionHighlightPresenter.get() else null,
            if (raidsConfiguration.isEnabled) raidsPresenter.get() else null
        ).toTypedArray()
    }
}
