/*
 * Sends the seconds-played count fixed at construction to an initialized ad's event reporter as a
 * float, ignoring the request info argument.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload.adpod

import tv.twitch.android.shared.ads.models.AdRequestInfo

internal class SecondsPlayedUpdater(private val secondsPlayed: Int) : (AdPlayerSideEffects.AdData.Initialized, AdRequestInfo) -> Unit {
    override fun invoke(adData: AdPlayerSideEffects.AdData.Initialized, requestInfo: AdRequestInfo) {
        adData.eventReporter.updateSecondsPlayed(secondsPlayed.toFloat())
    }
}
