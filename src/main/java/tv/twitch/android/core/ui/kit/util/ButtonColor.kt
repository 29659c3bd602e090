package tv.twitch.android.core.ui.kit.util

/**
 * The background and text color resources of a button.
 */
data class ButtonColor(
    val backgroundColorResId: Int,
    val textColorResId: Int,
)
