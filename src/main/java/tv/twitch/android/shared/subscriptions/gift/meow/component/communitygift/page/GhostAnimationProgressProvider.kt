/*
 * Wraps a fixed animation progress as a function returning the same Float on every call.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift.page

internal class GhostAnimationProgressProvider(private val ghostAnimationProgress: Float) :
    () -> Float {
    override fun invoke() = ghostAnimationProgress
}
