package tv.twitch.android.shared.messageinput.impl

/**
 * Unpacks the pair so a delegate and its state can be rendered together in one stream step.
 */
internal object DelegateStateRenderer : (Pair<ChatMessageInputViewDelegate, ChatMessageInputViewDelegate.State>) -> Unit {
    override fun invoke(p1: Pair<ChatMessageInputViewDelegate, ChatMessageInputViewDelegate.State>) {
        p1.first.render(p1.second)
    }
}
