/*
 * Bundles a prediction update into a single event that implements StateUpdateEvent, carrying chat
 * user status, the prediction event, channel settings, the user's own prediction and the region
 * restriction together.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction

/**
 * Being sealed, every subclass must live in this file, so a when over it can be exhaustive.
 */
sealed class PredictionUpdateEvent : StateUpdateEvent {
    /**
     * Data class, so two updates with equal fields compare equal; only userPrediction may be null.
     */
    data class EventDetailsUpdated(
        val chatUserStatus: ChatUserStatus,
        val predictionEvent: PredictionEvent,
        val channelSettings: ChannelSettings,
        val userPrediction: Prediction?,
        val predictionRegionRestriction: PredictionEventRegionRestriction
    ) : PredictionUpdateEvent()
}
