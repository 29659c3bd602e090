/*
 * Level step of the standard completed chain. It marks COMPLETED_LEVEL, formats a localized
 * message with the last completed level, shows it as small text for the short duration, then
 * chains to the level fade-out.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedLevelFadeIn(
    private val delegate: HypeTrainBannerViewDelegate,
    private val animator: HypeTrainBannerAnimator,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        delegate.currentAnimationStage =
                HypeTrainBannerViewDelegate.AnimationStage.COMPLETED_LEVEL
        // With a lastCompletedLevel of 3, the resource's format placeholder is filled with 3.
        val completedLevelText: String = delegate.context
                .getString(R.string.hype_train_completed_level, completed.lastCompletedLevel)
        animator.fadeInSmallText(
                completedLevelText,
                displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_SHORT,
                onEnd = CompletedLevelFadeOut(animator, delegate, completed)
        )
    }
}
