/*
 * Emits Hype Train analytics for approaching impressions, card interactions and availability
 * reports. Channel id, channel name and train id are stored through setters and read when events
 * fire, so they must be set first. Events missing their required fields are dropped silently. Only
 * availability reporting is gated by the tracking experiment.
 */
package tv.twitch.android.shared.hypetrain.analytics

import java.util.Date

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.shared.hypetrain.HypeTrainTrackingExperiment

class HypeTrainTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val availabilityTracker: AvailabilityTracker,
    private val trackingExperiment: HypeTrainTrackingExperiment
) {
    private var channelId: Int? = null
    private var channelName: String? = null
    private var hypeTrainId: String? = null

    fun setChannelId(channelId: Int?) {
        this.channelId = channelId
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    fun setHypeTrainId(hypeTrainId: String?) {
        this.hypeTrainId = hypeTrainId
    }

    fun trackApproachingImpression(approaching: HypeTrainApproaching) {
        // Sent only when both channel id and name are set, with the id sent as a string. The
        // remaining count is the number of entries in eventToExpirationTime, so three entries
        // report 3.
        channelId?.toString()?.let { channelId ->
            channelName?.let { channelName ->
                analyticsTracker.trackEvent(
                    "hype_train_approaching_impression",
                    mapOf(
                        "channel_id" to channelId,
                        "channel" to channelName,
                        "train_id" to approaching.approachingId,
                        "events_remaining_to_hype_train" to approaching.eventToExpirationTime.size
                    )
                )
            }
        }
    }

    fun trackAvailability(availability: Availability) {
        if (trackingExperiment.shouldSendTracking()) {
            availabilityTracker.trackAvailability(
                AvailabilityComponent.HypeTrain,
                availability
            )
        }
    }

    fun trackInteraction(action: HypeTrainAction) {
        // Needs only the channel id, and a missing train id is sent as null. server_time is the
        // device clock at call time, in epoch milliseconds.
        channelId?.toString()?.let { channelId ->
            analyticsTracker.trackEvent(
                "hype_train_card_interaction",
                mapOf(
                    "server_time" to Date().time,
                    "channel_id" to channelId,
                    "train_id" to hypeTrainId,
                    "action_name" to action.trackingValue,
                    "action_type" to HypeTrainActionType.Click.trackingValue
                )
            )
        }
    }

    companion object {

    }
}
