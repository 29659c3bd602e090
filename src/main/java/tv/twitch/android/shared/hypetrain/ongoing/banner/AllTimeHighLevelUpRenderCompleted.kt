/*
 * Ends the all-time-high level-up chain by pushing OnRenderCompleted with the progress event.
 * Unlike the completed chains, it leaves the stage and clickability unchanged.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighLevelUpRenderCompleted(
    private val delegate: HypeTrainBannerViewDelegate,
    private val progress: HypeTrainViewTransition.ProgressUpdate
) : Function0<Unit> {
    override fun invoke() {
        delegate.pushEvent(HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(progress.event))
    }
}
