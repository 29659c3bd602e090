/*
 * Closed set of chat tray kinds, each fixing whether bits can be bought, empty messages may be
 * sent, and input resets on dismiss.
 */
package tv.twitch.android.shared.messageinput.pub.tray

sealed class ChatTrayType(
    private val id: String?,
    open val allowBitsPurchase: Boolean,
    open val allowSendingEmptyMessage: Boolean,
    open val resetMessageInputOnDismiss: Boolean
) {

    /**
     * Only kind whose bits and reset flags are caller-chosen (both default true); empty messages
     * are always refused.
     */
    data class Generic(
        override val allowBitsPurchase: Boolean = true,
        override val resetMessageInputOnDismiss: Boolean = true
    ) : ChatTrayType(
        id = null,
        allowBitsPurchase = allowBitsPurchase,
        resetMessageInputOnDismiss = resetMessageInputOnDismiss,
        allowSendingEmptyMessage = false
    )

    /**
     * The token id is passed up as the base id; bits purchase is off and empty messages are
     * allowed.
     */
    data class ResubNotification(
        val tokenId: String
    ) : ChatTrayType(
        id = tokenId,
        allowBitsPurchase = false,
        resetMessageInputOnDismiss = true,
        allowSendingEmptyMessage = true
    )

    object WatchStreakMilestone : ChatTrayType(
        id = null,
        allowBitsPurchase = false,
        resetMessageInputOnDismiss = true,
        allowSendingEmptyMessage = true
    )
}
