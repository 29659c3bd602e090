/*
 * Start-sequence step that scrolls startText; its onEnd chain then runs StartTextFadeOutAction,
 * StartTextAction and finally StartRenderedAction.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Scrolls the start text across the banner.
internal class StartScrollAction(
    private val animator: HypeTrainBannerAnimator,
    private val startText: Spannable,
    private val delegate: HypeTrainBannerViewDelegate,
    private val start: HypeTrainViewTransition.Start
) : () -> Unit {

    override fun invoke() {
        // Uses SCROLL_LONG rather than the level-up scroll's SCROLL_DEFAULT.
        animator.scrollText(
            startText,
            HypeTrainBannerAnimator.HypeTrainAnimationDuration.SCROLL_LONG,
            onEnd = StartTextFadeOutAction(animator, delegate, start)
        )
    }
}
