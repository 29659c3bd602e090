/*
 * Steps of the One Chat FTUE, declared from NotStarted to FtueComplete.
 */
package tv.twitch.android.models.chat

enum class OneChatFtueStep {
    NotStarted,
    ChatModeExplanation,
    TapToExpandChat,
    TapToCloseChat,
    DragAndDropPrompt,
    DragAndDropDuring,
    FtueComplete
}
