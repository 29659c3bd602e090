/*
 * A no-argument function object holding the banner delegate and one large contribution, so it can
 * be passed wherever a () -> Unit callback is expected.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Marks the animation as stopped and reports the large contribution as rendered.
internal class LargeContributionRenderedAction(
    private val delegate: HypeTrainBannerViewDelegate,
    private val contribution: HypeTrainViewTransition.LargeContribution
) : () -> Unit {

    override fun invoke() {
        // Set before the event is pushed, so a handler of OnRenderCompleted already sees
        // NOT_RUNNING.
        delegate.currentAnimationStage = HypeTrainBannerViewDelegate.AnimationStage.NOT_RUNNING
        delegate.pushEvent(
            HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(
                contribution.event
            )
        )
    }
}
