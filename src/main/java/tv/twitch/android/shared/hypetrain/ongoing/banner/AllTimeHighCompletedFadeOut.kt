/*
 * Step of the all-time-high completed chain that fades the current banner content out.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedFadeOut(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val text: Spannable,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // The fade-in step it passes as onEnd receives the same text and completion data.
        animator.fadeOut(
                onEnd = AllTimeHighCompletedLevelFadeIn(delegate, animator, text, completed)
        )
    }
}
