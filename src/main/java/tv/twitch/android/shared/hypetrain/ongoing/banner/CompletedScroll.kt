/*
 * Scrolls the completed text for the long scroll duration, then continues with the fade-out,
 * level, participation and render-completed steps of the standard completed chain.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedScroll(
    private val animator: HypeTrainBannerAnimator,
    private val completedText: Spannable,
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        // The arguments are positional: the text, then the duration, then the next step.
        animator.scrollText(
                completedText,
                HypeTrainBannerAnimator.HypeTrainAnimationDuration.SCROLL_LONG,
                CompletedFadeOut(animator, delegate, completed)
        )
    }
}
