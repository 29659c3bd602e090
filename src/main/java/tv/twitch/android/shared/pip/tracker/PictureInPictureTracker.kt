/*
 * Sends one analytics event per picture-in-picture impression. It tags the event with the player
 * implementation chosen by the experiment and the current playback session id. Both values are
 * read at call time, so a session refresh made before a call changes what is logged.
 */
package tv.twitch.android.shared.pip.tracker

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class PictureInPictureTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val playbackSessionIdManager: PlaybackSessionIdManager,
    private val playerSelectionExperiment: PlayerSelectionExperiment
) {
    fun trackPipImpression() {
        // The backend value is the string form of whatever getPlayerImplementation returns, not a
        // fixed label.
        val eventProperties = mapOf(
            PICTURE_IN_PICTURE_BACKEND_PROPERTY to playerSelectionExperiment.getPlayerImplementation().toString(),
            EventProperty.PLAY_SESSION_ID.toString() to playbackSessionIdManager.playbackSessionId
        )

        analyticsTracker.trackEvent(PICTURE_IN_PICTURE_IMPRESSION_EVENT, eventProperties)
    }

    companion object {
        private const val PICTURE_IN_PICTURE_IMPRESSION_EVENT = "picture_in_picture_impression"
        private const val PICTURE_IN_PICTURE_BACKEND_PROPERTY = "backend"
    }
}
