/*
 * Each level-up action passes the next one as onEnd of its animator call, so the steps run as
 * percentage, fade-out, scroll, fade-out, level-complete text, then LevelUpCompletedAction.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.text.Spannable
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Shows the full (100%) percentage text at the start of the level-up sequence.
internal class LevelUpPercentageAction(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val hypeText: Spannable,
    private val levelUp: HypeTrainViewTransition.LevelUp,
) : () -> Unit {

    override fun invoke() {
        // The value is fixed at 100 rather than read from levelUp.
        val percentageText = delegate.context.getString(R.string.hype_train_percentage, 100)
        // isExtraLarge is true for every style here, while LevelUpTextAction sets it only outside
        // compact mode.
        animator.fadeInLargeText(
            percentageText,
            isExtraLarge = true,
            onEnd = LevelUpScrollFadeOutAction(animator, hypeText, delegate, levelUp)
        )
    }
}
