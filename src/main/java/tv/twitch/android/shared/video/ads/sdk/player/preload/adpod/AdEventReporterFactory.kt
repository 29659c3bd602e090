package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker

// Creates an event reporter and hooks it up to the side effects' progress and lifecycle handling
internal class AdEventReporterFactory(
  private val pixelTrackingClient: PixelTrackingClient,
  private val adTracker: TheatreAdTracker,
  private val effects: AdPlayerSideEffects
) : () -> AdEventReporter {
    /**
     * Each call builds a new reporter and registers it with the side effects, so callers should
     * invoke this once per ad rather than reuse it.
     */
    override fun invoke(): AdEventReporter {
        val eventReporter = AdEventReporter(pixelTrackingClient, adTracker)
        effects.observeProgressUpdatesFromEventReporter(eventReporter)
        effects.registerSubPresenterForLifecycleEvents(eventReporter)
        return eventReporter
    }
}
