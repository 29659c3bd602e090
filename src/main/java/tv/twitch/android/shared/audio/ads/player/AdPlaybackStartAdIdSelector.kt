/*
 * Extracts the ad id from a playback-start action, for use as a mapping function.
 */
package tv.twitch.android.shared.audio.ads.player

internal object AdPlaybackStartAdIdSelector : (AudioAdsPlayerPresenter.Action.AdPlaybackStart) -> String {
    override fun invoke(playerAction: AudioAdsPlayerPresenter.Action.AdPlaybackStart): String = playerAction.adId
}
