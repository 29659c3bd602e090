/*
 * Fades out the completed-level text, then hands the same completion data to the participation
 * fade-in step of the standard completed chain.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

internal class CompletedLevelFadeOut(
    private val animator: HypeTrainBannerAnimator,
    private val delegate: HypeTrainBannerViewDelegate,
    private val completed: HypeTrainViewTransition.Completed
) : Function0<kotlin.Unit> {
    override fun invoke() {
        animator.fadeOut(
                onEnd = CompletedParticipationFadeIn(delegate, animator, completed)
        )
    }
}
