/*
 * Lists the actions a primary button can take, including NO_ACTION.
 */
package tv.twitch.android.shared.messageinput.pub

enum class PrimaryButtonAction {
    SEND,
    SEND_AND_SETTINGS,
    BITS_CANCEL,
    CHAT_SETTINGS,
    NO_ACTION
}
