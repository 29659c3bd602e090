/*
 * Holds what a mention sticker shows: user id and name, both empty by default, text and background
 * color resource ids, and an optional avatar URL.
 */
package tv.twitch.android.shared.stories.interactive.mention

data class InteractiveMentionStickerState(
    val userId: String = "",
    val username: String = "",
    val textColor: Int = tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple,
    val backgroundColor: Int = tv.twitch.android.core.ui.kit.resources.R.color.white,
    val avatarUrl: String? = null,
)
