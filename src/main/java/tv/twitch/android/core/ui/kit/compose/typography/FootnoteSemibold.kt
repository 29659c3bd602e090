/*
 * Renders a string as footnote text by handing it to CoreUIText with the Typography.CAPTION style
 * and passing every display argument through unchanged.
 */
package tv.twitch.android.core.ui.kit.compose.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.principles.typography.Typography

/**
 * Defaults are the theme's base text color, an effectively unlimited line count, an ellipsis on
 * overflow and unspecified alignment, so callers override only what differs.
 */
@Composable
fun FootnoteSemibold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    CoreUIText(
        text = text,
        typography = Typography.CAPTION,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign
    )
}
