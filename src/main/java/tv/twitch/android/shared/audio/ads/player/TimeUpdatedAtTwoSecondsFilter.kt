/*
 * Passes only time-update actions that report exactly two seconds played and drops all other
 * values.
 */
package tv.twitch.android.shared.audio.ads.player

internal object TimeUpdatedAtTwoSecondsFilter : (AudioAdsPlayerPresenter.Action.TimeUpdated) -> Boolean {
    override fun invoke(playerAction: AudioAdsPlayerPresenter.Action.TimeUpdated): Boolean = playerAction.secondsPlayed == 2
}
