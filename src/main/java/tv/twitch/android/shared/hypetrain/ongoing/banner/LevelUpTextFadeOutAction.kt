package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Fades out the scrolled text before showing the level complete text.
internal class LevelUpTextFadeOutAction(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val levelUp: HypeTrainViewTransition.LevelUp
) : () -> Unit {

    /**
     * Fading out first keeps the scrolled hype text from overlapping the level-complete text.
     */
    override fun invoke() {
        animator.fadeOut(onEnd = LevelUpTextAction(animator, delegate, levelUp))
    }
}
