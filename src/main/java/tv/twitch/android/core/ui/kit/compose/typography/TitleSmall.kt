/*
 * Defines a small title text composable. It passes its parameters to CoreUIText with the HEADLINE
 * typography and uses theme and text defaults for anything not given.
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
 * By default the text color is the theme's base text color and the line count is unlimited.
 * Alignment is left unspecified unless a caller sets it.
 */
@Composable
fun TitleSmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    CoreUIText(
        text = text,
        typography = Typography.HEADLINE,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign
    )
}
