/*
 * Builds and sends one analytics event when a celebration starts playing. Every event carries the
 * channel id, and the branch on the celebration data type adds the area, duration, effect type,
 * intensity and broadcaster latency. Power-ups use fixed values, while alert sets read theirs from
 * the celebration data.
 */
package tv.twitch.android.shared.celebrations.tracking

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.celebrations.animations.CelebrationsAnimator
import tv.twitch.android.shared.celebrations.model.CelebrationData
import tv.twitch.android.shared.celebrations.model.CelebrationEffect

class CelebrationsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    fun trackCelebrationStartsPlaying(
        channelId: Int,
        celebrationData: CelebrationData,
        latencyToBroadcaster: Int
    ) {
        val properties = mutableMapOf<String, Any>(
            "channel_id" to channelId
        )

        when (celebrationData) {
            is CelebrationData.PowerUpsCelebrationData -> {
                properties.apply {
                    this["area"] = "VIDEO"
                    // The fixed 4000 ms is converted to whole seconds, so power-ups always report
                    // a duration of 4.
                    this["duration"] = TimeUnit.MILLISECONDS.toSeconds(POWERUPS_CELEBRATION_DURATION_MS)
                    this["type"] = CelebrationEffect.FLOAT.toString()
                    this["intensity"] = CelebrationsAnimator.POWERUPS_CELEBRATION_INTENSITY
                    this["latency_to_broadcaster"] = latencyToBroadcaster
                }
            }
            is CelebrationData.AlertSetsCelebrationData -> {
                properties.apply {
                    // Only alert sets add an alert_event_id key.
                    this["alert_event_id"] = celebrationData.alertEventId
                    this["area"] = "VIDEO"
                    // Alert sets take durationSeconds from the data and convert it to an Int,
                    // rather than deriving seconds from milliseconds.
                    this["duration"] = celebrationData.durationSeconds.toInt()
                    this["type"] = celebrationData.type.name
                    this["intensity"] = celebrationData.intensity.name
                    this["latency_to_broadcaster"] = latencyToBroadcaster
                }
            }
        }

        // The event name is fixed; only the property set differs between the two branches.
        analyticsTracker.trackEvent("celebration_play_event", properties)
    }

    companion object {
        private const val POWERUPS_CELEBRATION_DURATION_MS = 4000L
    }
}
