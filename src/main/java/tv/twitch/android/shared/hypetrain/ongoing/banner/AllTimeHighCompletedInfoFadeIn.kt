/*
 * Info step of the all-time-high completed chain. It shows a fixed localized message as small text
 * with an icon for the short duration, then chains to the fade-out step, carrying the original
 * text and completion data.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedInfoFadeIn(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val text: Spannable,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        // Resolved from resources on each invoke, so it follows the context's configuration.
        val infoText: String = delegate.context
                .getString(R.string.all_time_high_train_completed_info)
        animator.fadeInSmallText(
                infoText,
                displayDuration = HypeTrainBannerAnimator.HypeTrainAnimationDuration.TEXT_SHORT,
                showIcon = true,
                onEnd = AllTimeHighCompletedFadeOut(animator, delegate, text, completed)
        )

    }
}
