/*
 * Reports a goal impression to the presenter's tracker each time a broadcaster value arrives,
 * using the tracked item's list position and whether the stream is live.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.community.points.ui.GoalItem

internal class GoalImpressionTrackerAction(
        val presenter: CommunityPointsRewardsPresenter,
        val reward: RecyclerAdapterItem,
        val impressionTrackerItem: ImpressionTracker.Item
) :
        Function1<ChatBroadcaster, Unit> {
    override fun invoke(broadcaster: ChatBroadcaster) {
        // The reward must be a GoalItem because the cast is unchecked and any other adapter item
        // throws here; the live flag is true only for LIVE_VIDEO streams.
        presenter.communityPointsTracker.goalImpressionEvent(
                (reward as GoalItem).model,
                impressionTrackerItem.position,
                broadcaster.streamType == StreamType.LIVE_VIDEO
        )
    }
}
