/*
 * Immutable snapshot of a mention sticker's input focus flag and text.
 */
package tv.twitch.android.shared.stories.interactive.mention

/**
 * Defaults start focused with no text; use copy() to change fields.
 */
data class EditableMentionStickerState(
    val shouldHaveFocus: Boolean = true,
    val text: String = "",
)
