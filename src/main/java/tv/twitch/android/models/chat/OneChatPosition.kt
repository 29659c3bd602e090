package tv.twitch.android.models.chat

/**
 * Position of One Chat.
 * @param verticalPosition: Position in the 'y' coordinate.
 * @param horizontalPosition: Position in the 'x' coordinate, either 'left' or 'right'.
 */
data class OneChatPosition(val verticalPosition: Int, val horizontalPosition: OneChatHorizontalPosition)
