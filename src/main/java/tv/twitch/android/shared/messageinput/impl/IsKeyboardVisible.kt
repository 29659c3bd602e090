/*
 * Selects the keyboard visibility flag from message input state, for use as a mapping function.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.messageinput.impl.core.MessageInputState

internal object IsKeyboardVisible : (MessageInputState) -> Boolean {
    override fun invoke(messageInputState: MessageInputState): Boolean =
        messageInputState.isKeyboardVisible
}
