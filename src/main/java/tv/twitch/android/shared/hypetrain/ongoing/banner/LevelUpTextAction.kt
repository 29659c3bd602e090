/*
 * Level-up step run after the scrolled hype text fades out; its onEnd is LevelUpCompletedAction,
 * which ends the chain.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Shows the "level complete" text for the previous level.
internal class LevelUpTextAction(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val levelUp: HypeTrainViewTransition.LevelUp
) : () -> Unit {

    override fun invoke() {
        val levelUpText = delegate.context.getString(R.string.hype_train_level_complete, levelUp.previousLevel)
        // isExtraLarge follows the animator's style: false in compact mode, true otherwise.
        animator.fadeInLargeText(
            levelUpText,
            isExtraLarge = !animator.hypeTrainStyle.isCompactMode,
            onEnd = LevelUpCompletedAction(delegate, levelUp)
        )
    }
}
