/*
 * Participation step of the all-time-high completed chain. It marks the COMPLETED_PARTICIPATION
 * stage, builds two spannables from the completion data in the style's text color, shows them for
 * the long duration, then chains to the render-completed step.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import androidx.core.content.ContextCompat
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedParticipationFadeIn(
    private val delegate: HypeTrainBannerViewDelegate,
    private val animator: HypeTrainBannerAnimator,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        delegate.currentAnimationStage =
                HypeTrainBannerViewDelegate.AnimationStage.COMPLETED_PARTICIPATION
        // The color resource is resolved once to an int, so both spannables share the same color.
        val color: Int =
                ContextCompat.getColor(delegate.context, delegate.animator.hypeTrainStyle.sharedConfig.textColor)
        animator.fadeInSmallText(
                delegate.getParticipationSpannable(completed, color),
                delegate.getExplicitPurchaseTotalSpannable(completed, color),
                displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_LONG,
                onEnd = AllTimeHighCompletedRenderCompleted(delegate, completed)
        )
    }
}
