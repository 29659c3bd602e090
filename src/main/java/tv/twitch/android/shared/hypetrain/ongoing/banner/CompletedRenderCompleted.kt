/*
 * Last step of the standard completed chain: it resets the stage to NOT_RUNNING, disables clicks
 * on the banner and pushes OnRenderCompleted with the completion event.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedRenderCompleted(
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<kotlin.Unit> {
    override fun invoke() {
        delegate.currentAnimationStage = HypeTrainBannerViewDelegate.AnimationStage.NOT_RUNNING
        delegate.setClickable(false)
        delegate.pushEvent(HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(completed.event))
    }
}
