/*
 * Predicate that keeps only presenter states of the Active subtype.
 */
package tv.twitch.android.shared.audio.ads.player

internal object ActiveStateFilter : (AudioAdsPlayerPresenter.State) -> Boolean {
    override fun invoke(state: AudioAdsPlayerPresenter.State): Boolean = state is AudioAdsPlayerPresenter.State.Active
}
