/*
 * Extracts the ad id from a time-update action, for use as a selector.
 */
package tv.twitch.android.shared.audio.ads.player

internal object TimeUpdatedAdIdSelector : (AudioAdsPlayerPresenter.Action.TimeUpdated) -> String {
    override fun invoke(playerAction: AudioAdsPlayerPresenter.Action.TimeUpdated) = playerAction.adId
}
