/*
 * Pushes a played-seconds count, fixed when the updater is built, into an initialized ad's event
 * reporter as a float; the request info argument is ignored.
 */
package tv.twitch.android.shared.video.ads.sdk.refactor

import tv.twitch.android.shared.ads.models.AdRequestInfo

internal class SecondsPlayedUpdater(
    private val secondsPlayed: Int,
) : (PreloadAdPlayerSideEffects2.AdData.Initialized, AdRequestInfo) -> Unit {
    override fun invoke(
        adData: PreloadAdPlayerSideEffects2.AdData.Initialized,
        info: AdRequestInfo
    ) {
        adData.eventReporter.updateSecondsPlayed(secondsPlayed.toFloat())
    }
}
