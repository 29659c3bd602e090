package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Fades out the scrolled start text before showing the instructions.
internal class StartTextFadeOutAction(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val start: HypeTrainViewTransition.Start
) : () -> Unit {

    /**
     * Fades out the scrolled start text before the instructions appear.
     */
    override fun invoke() {
        animator.fadeOut(onEnd = StartTextAction(animator, delegate, start))
    }
}
