/*
 * Last step of the all-time-high completed chain: it resets the stage to NOT_RUNNING, makes the
 * banner unclickable and pushes OnRenderCompleted carrying the completion event.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedRenderCompleted(
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        delegate.currentAnimationStage = HypeTrainBannerViewDelegate.AnimationStage.NOT_RUNNING
        delegate.setClickable(false)
        delegate.pushEvent(HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(completed.event))
    }
}
