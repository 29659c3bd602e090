package tv.twitch.android.shared.stories.interactive.text

import android.content.Context
import android.view.View
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.core.ui.kit.resources.R.color

/**
 * Text look as resource ids: a font resource, a View text alignment constant and colour
 * resources for the text and its background.
 */
data class InteractiveTextStyle(
    val textFont: Int = font.roobert_bold,
    val textAlignment: Int = View.TEXT_ALIGNMENT_CENTER,
    val textColor: Int = defaultTextColor,
    val textBackgroundColor: Int = color.transparent
) {
    companion object {
        val defaultTextColor: Int = color.white

        /**
         * Same look as a reset text view: bold Roobert, centred, white on transparent.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createDefault(context: Context): InteractiveTextStyle = InteractiveTextStyle()
    }
}
