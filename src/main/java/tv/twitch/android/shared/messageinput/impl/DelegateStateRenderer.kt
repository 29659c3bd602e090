/*
 * Renders each paired state onto its view delegate, so a stream of delegate and state pairs can
 * drive rendering.
 */
package tv.twitch.android.shared.messageinput.impl

internal object DelegateStateRenderer : (Pair<ChatMessageInputViewDelegate, ChatMessageInputViewDelegate.State>) -> Unit {
    override fun invoke(delegateAndState: Pair<ChatMessageInputViewDelegate, ChatMessageInputViewDelegate.State>) {
        delegateAndState.first.render(delegateAndState.second)
    }
}
