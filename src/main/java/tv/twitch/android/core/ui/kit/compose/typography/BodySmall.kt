/*
 * Renders a string as small body text by forwarding every argument to CoreUIText and fixing the
 * style to Typography.BODY_SMALL.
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
 * Smaller variant of body text.
 */
@Composable
fun BodySmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    // The signature and defaults match the other body variants, so swapping one for another needs
    // no change at the call site. Callers that need truncation should pass a finite maxLines, for
    // example 1 with the default ellipsis overflow.
    CoreUIText(
        text = text,
        typography = Typography.BODY_SMALL,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
    )
}
