/*
 * Maps a rewards view event to a Single that bundles the click info, the event and all of the
 * user's emote sets.
 */
package tv.twitch.android.shared.community.points.presenters

import io.reactivex.Single
import io.reactivex.SingleSource
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate

internal class RewardClickEmoteMapper(
    val presenter: CommunityPointsRewardsPresenter,
    val rewardClickInfo: RewardClickInfo
) : Function1<CommunityPointsRewardsViewDelegate.ViewEvent, SingleSource<out Triple<RewardClickInfo, CommunityPointsRewardsViewDelegate.ViewEvent, List<EmoteSet>>>> {
    override fun invoke(clickEvent: CommunityPointsRewardsViewDelegate.ViewEvent): Single<out Triple<RewardClickInfo, CommunityPointsRewardsViewDelegate.ViewEvent, List<EmoteSet>>> {
        // Success or failure comes from the emote fetch: if it errors, the Single fails and no
        // triple is emitted. The click info is the one captured at construction.
        return presenter.emoteFetcher.getAllUserEmotes()
            .map { emotes -> Triple(rewardClickInfo, clickEvent, emotes) }
    }

}
