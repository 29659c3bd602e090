/*
 * One-method contract for pushing a progress bar update event.
 */
package tv.twitch.android.feature.discovery.feed.progressbar

interface DiscoveryFeedProgressBarUpdater {
    fun updateProgressBar(event: DiscoveryFeedProgressBarUpdateEvent)
}
