/*
 * Level-up step run after the 100% text fades out: it scrolls hypeText and then hands on to
 * LevelUpTextFadeOutAction.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Scrolls the hype text across the banner.
internal class LevelUpScrollAction(
    private val animator: HypeTrainBannerAnimator,
    private val hypeText: Spannable,
    private val delegate: HypeTrainBannerViewDelegate,
    private val levelUp: HypeTrainViewTransition.LevelUp
) : () -> Unit {

    override fun invoke() {
        // Uses SCROLL_DEFAULT, while the start sequence's scroll uses SCROLL_LONG.
        animator.scrollText(
            hypeText,
            HypeTrainBannerAnimator.HypeTrainAnimationDuration.SCROLL_DEFAULT,
            onEnd = LevelUpTextFadeOutAction(animator, delegate, levelUp)
        )
    }
}
