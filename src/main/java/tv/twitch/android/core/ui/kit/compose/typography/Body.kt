/*
 * Renders a string as body text by passing the caller's arguments to CoreUIText with
 * Typography.BODY as the fixed style.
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
 * Body variant of text.
 */
@Composable
fun Body(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    // Only the typography is fixed here. The other arguments pass through unchanged, so defaults
    // of theme textBase colour, Int.MAX_VALUE lines (no practical cap) and ellipsis overflow hold
    // unless a caller overrides them.
    CoreUIText(
        text = text,
        typography = Typography.BODY,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
    )
}
