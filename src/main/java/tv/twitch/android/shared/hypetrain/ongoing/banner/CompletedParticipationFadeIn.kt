/*
 * Participation step of the standard completed chain, matching the all-time-high variant. It sets
 * COMPLETED_PARTICIPATION, colors the participation and purchase-total spannables with the style's
 * text color, shows both for the long duration, then runs the render-completed step.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import androidx.core.content.ContextCompat
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedParticipationFadeIn(
    private val delegate: HypeTrainBannerViewDelegate,
    private val animator: HypeTrainBannerAnimator,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Set first, so the stage already reads COMPLETED_PARTICIPATION while this text animates.
        delegate.currentAnimationStage =
                HypeTrainBannerViewDelegate.AnimationStage.COMPLETED_PARTICIPATION
        val color: Int =
                ContextCompat.getColor(delegate.context, delegate.animator.hypeTrainStyle.sharedConfig.textColor)
        animator.fadeInSmallText(
                delegate.getParticipationSpannable(completed, color),
                delegate.getExplicitPurchaseTotalSpannable(completed, color),
                displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_LONG,
                onEnd = CompletedRenderCompleted(delegate, completed)
        )
    }
}
