/*
 * Scrolls the hype text across the banner for the default scroll duration, then chains to the
 * fade-out and render-completed steps for the same progress update.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighLevelUpScroll(
    private val animator: HypeTrainBannerAnimator,
    private val hypeText: Spannable,
    private val delegate: HypeTrainBannerViewDelegate,
    private val progress: HypeTrainViewTransition.ProgressUpdate
) : Function0<Unit> {
    override fun invoke() {
        // The arguments are positional: the text, then the duration, then the next step.
        animator.scrollText(
                hypeText,
                HypeTrainBannerAnimator.HypeTrainAnimationDuration.SCROLL_DEFAULT,
                AllTimeHighLevelUpFadeOut(animator, delegate, progress)
        )
    }
}
