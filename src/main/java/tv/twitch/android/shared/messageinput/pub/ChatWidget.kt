/*
 * Names the four widgets that chat input can open, used as targets for OpenChatWidget.
 */
package tv.twitch.android.shared.messageinput.pub

enum class ChatWidget {
    Bits,
    Emotes,
    Keyboard,
    CommunityPointsRewards
}
