/*
 * Presenter state for the prediction screen. Loading holds until data arrives, then Details
 * bundles the chat user's status, the event, the channel settings, the user's prediction if any,
 * the region restriction and a status.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction

sealed class PredictionState : PresenterState {

    object Loading : PredictionState()
    data class Details(
        val chatUserStatus: ChatUserStatus,
        val predictionEvent: PredictionEvent,
        val channelSettings: ChannelSettings,
        val currentPrediction: Prediction?,
        val predictionRegionRestriction: PredictionEventRegionRestriction,
        val predictionStatus: PredictionStatusState
    ) : PredictionState()

    /**
     * A three-value status, ACTIVE, LOCKED or RESOLVED, carried in Details beside the full event.
     */
    enum class PredictionStatusState {
        ACTIVE,
        LOCKED,
        RESOLVED
    }
}
