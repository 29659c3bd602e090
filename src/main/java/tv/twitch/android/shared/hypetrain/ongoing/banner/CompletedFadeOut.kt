/*
 * Step of the standard completed chain that runs after the completed-text scroll. It fades the
 * banner out, then starts the level fade-in with the same completion data.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedFadeOut(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        animator.fadeOut(
                onEnd = CompletedLevelFadeIn(delegate, animator, completed)
        )
    }
}
