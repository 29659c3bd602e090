/*
 * Runs after the all-time-high level-up scroll: it fades the banner out, then runs the step that
 * reports the progress update as rendered.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighLevelUpFadeOut(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val progress: HypeTrainViewTransition.ProgressUpdate
) : Function0<Unit> {
    override fun invoke() {
        animator.fadeOut(
                onEnd = AllTimeHighLevelUpRenderCompleted(delegate, progress)
        )
    }
}
