/*
 * Creates a new ad event reporter on every call and hooks it into the side effects before handing
 * it back.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker

internal class EventReporterFactory(
    private val pixelTrackingClient: PixelTrackingClient,
    private val adTracker: TheatreAdTracker,
    private val effects: PreloadAdPlayerSideEffects2,
) : () -> AdEventReporter {
    override fun invoke(): AdEventReporter {
        return AdEventReporter(pixelTrackingClient, adTracker)
            .also {
                // Done before returning, so the reporter's progress updates and lifecycle events
                // are observed from the first moment a caller uses it.
                effects.observeProgressUpdatesFromEventReporter(it)
                effects.registerSubPresenterForLifecycleEvents(it)
            }
    }
}
