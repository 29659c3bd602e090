package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Last step of the level-up sequence: reports the level up as rendered.
internal class LevelUpCompletedAction(
    private val delegate: HypeTrainBannerViewDelegate,
    private val levelUp: HypeTrainViewTransition.LevelUp
) : () -> Unit {

    /**
     * The level-up chain ends here without touching currentAnimationStage, unlike the
     * large-contribution path.
     */
    override fun invoke() {
        delegate.pushEvent(
            HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(
                levelUp.event
            )
        )
    }
}
