/*
 * Supplies the progress value captured at construction, returning that same float each call.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

private class LandscapeFullGiftPageGhostProgress(
    private val ghostAnimationProgress: Float,
) : () -> Float {

    override fun invoke() = ghostAnimationProgress

}
