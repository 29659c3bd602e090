package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import javax.inject.Provider

/**
 * Service enabling tracking of player metrics for preloaded ads.
 */
class PreloadAdPlayerMetricsTracker @Inject constructor(
    private val trackerProvider: Provider<AdPlayerMetricsTracker>
) {

    /**
     * Keyed by ad id, so each preloaded ad gets its own tracker; entries live until theatreExit
     * clears them.
     */
    private val trackerMap = mutableMapOf<String, AdPlayerMetricsTracker>()

    /**
     * Gets a tracker for the given [adId], or creates a new one if it doesn't already exist.
     */
    private fun getTrackerForAdId(adId: String): AdPlayerMetricsTracker {
        // Any event, not just startLoading, creates a tracker on first use, so an event for an
        // unseen id still lands on a fresh tracker.
        return trackerMap.getOrPut(adId) { trackerProvider.get() }
    }

    /**
     * Notifies that an ad with the given [adId] has been loaded.
     */
    fun finishLoading(adId: String) {
        getTrackerForAdId(adId).finishLoading()
    }

    /**
     * Notifies that an ad with the given [adId] has begun buffering to play.
     */
    fun startBuffering(adId: String) {
        getTrackerForAdId(adId).startBuffering()
    }

    /**
     * Notifies that an ad with the given [adId] has begun loading.
     */
    fun startLoading(adId: String, ordinal: Int?, shouldWaitOnAd: Boolean) {
        getTrackerForAdId(adId).startLoading(adId, ordinal, shouldWaitOnAd)
    }

    /**
     * Notifies all trackers that the user has left the theatre, then drops them.
     */
    fun theatreExit() {
        // Trackers are notified before the map is cleared, so every tracker still held gets its
        // exit event exactly once.
        for ((_, tracker) in trackerMap) {
            tracker.theatreExit()
        }
        trackerMap.clear()
    }

    /**
     * Notifies that an ad with the given [adId] was not loaded before timing out.
     */
    fun timeout(adId: String) {
        getTrackerForAdId(adId).timeout()
    }
}
