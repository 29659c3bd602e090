/*
 * Start step run after the scrolled start text fades out; it ends the chain through
 * StartRenderedAction.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Shows the started instructions as small text.
internal class StartTextAction(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val start: HypeTrainViewTransition.Start
) : () -> Unit {

    override fun invoke() {
        // The string resource comes from the Start transition, so each Start can carry its own
        // instructions text.
        val startedInstructions = delegate.context.getString(start.startedInstructionsRes)
        // Shown as small text for TEXT_SHORT; only after that does StartRenderedAction push
        // OnRenderCompleted.
        animator.fadeInSmallText(
            startedInstructions,
            displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_SHORT,
            onEnd = StartRenderedAction(delegate, start)
        )
    }
}
