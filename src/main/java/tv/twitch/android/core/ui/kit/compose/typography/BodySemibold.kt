/*
 * Renders a string as semibold body text by forwarding every argument to CoreUIText and fixing the
 * style to Typography.BODY_SEMIBOLD.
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
 * Semibold variant of body text.
 */
@Composable
fun BodySemibold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    // This differs from Body only in the Typography constant. The colour default is read from
    // TwitchTheme during composition, and maxLines stays effectively unlimited until a caller
    // lowers it.
    CoreUIText(
        text = text,
        typography = Typography.BODY_SEMIBOLD,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
    )
}
