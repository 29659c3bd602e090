/*
 * Immutable snapshot of an interactive text element, which the view model replaces on every
 * change. Colors are held as resource ids, not color values, and a freshly built instance starts
 * focused.
 */
package tv.twitch.android.shared.stories.interactive.text

import androidx.compose.ui.text.style.TextAlign
import tv.twitch.android.core.ui.kit.resources.R

data class InteractiveTextViewState(
    val text: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val maxTextSize: Float = 0f,
    val textSize: Float = 0f,
    val font: Typography = Typography.RoobertBold,
    val textAlignment: TextAlign = TextAlign.Center,
    val textColor: Int = R.color.white,
    val textBackground: Int = R.color.transparent,
    val shouldHaveFocus: Boolean = true,
)
