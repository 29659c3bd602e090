/*
 * Level-up step run when the 100% text animation ends.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Fades out the percentage text before scrolling the hype text.
internal class LevelUpScrollFadeOutAction(
    private val animator: HypeTrainBannerAnimator,
    private val hypeText: Spannable,
    private val delegate: HypeTrainBannerViewDelegate,
    private val levelUp: HypeTrainViewTransition.LevelUp
) : () -> Unit {

    override fun invoke() {
        // hypeText is not shown here; it is only carried forward so LevelUpScrollAction can scroll
        // it once the fade-out ends.
        animator.fadeOut(onEnd = LevelUpScrollAction(animator, hypeText, delegate, levelUp))
    }
}
