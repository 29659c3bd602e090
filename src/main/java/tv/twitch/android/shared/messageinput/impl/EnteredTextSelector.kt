/*
 * Picks the entered text out of message input state; the result may be null.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.messageinput.impl.core.MessageInputState

internal object EnteredTextSelector : (MessageInputState) -> String? {
    override fun invoke(messageInputState: MessageInputState): String? =
        messageInputState.enteredText
}
