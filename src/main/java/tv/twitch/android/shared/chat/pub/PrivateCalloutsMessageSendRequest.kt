/*
 * Send requests for private callouts messages; the only subtype carries the channel name, channel
 * id and text.
 */
package tv.twitch.android.shared.chat.pub

sealed class PrivateCalloutsMessageSendRequest {

    data class SendMessage(
        val channelName: String,
        val channelId: String,
        val enteredText: String,
    ) : PrivateCalloutsMessageSendRequest()

}
