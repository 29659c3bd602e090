/*
 * Fades out the level text and hands control to the participation fade-in. The spannable is
 * dropped here because the later steps do not take it.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class AllTimeHighCompletedLevelFadeOut(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<Unit> {
    override fun invoke() {
        animator.fadeOut(
                onEnd = AllTimeHighCompletedParticipationFadeIn(delegate, animator, completed)
        )
    }
}
