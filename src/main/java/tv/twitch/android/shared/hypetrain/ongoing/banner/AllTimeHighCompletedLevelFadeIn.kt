/*
 * Level step of the all-time-high completed chain. It records the COMPLETED_LEVEL stage, shows the
 * carried spannable as small text for the short duration, then chains to the level fade-out.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedLevelFadeIn(
    private val delegate: HypeTrainBannerViewDelegate,
    private val animator: HypeTrainBannerAnimator,
    private val text: Spannable,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        // Set before the animation starts, so the delegate already reports this stage while the
        // text is shown.
        delegate.currentAnimationStage =
                HypeTrainBannerViewDelegate.AnimationStage.COMPLETED_LEVEL
        animator.fadeInSmallText(
                text,
                displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_SHORT,
                onEnd = AllTimeHighCompletedLevelFadeOut(animator, delegate, completed)
        )
    }
}
