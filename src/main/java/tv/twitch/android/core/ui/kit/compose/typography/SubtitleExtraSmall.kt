/*
 * Draws text in the Typography.SUBTITLE_EXTRA_SMALL style through CoreUIText. Unlike the other
 * wrappers here, it takes an AnnotatedString, so the caller's spans and annotations reach
 * CoreUIText intact.
 */
package tv.twitch.android.core.ui.kit.compose.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.principles.typography.Typography

/**
 * With maxLines at Int.MAX_VALUE, the Ellipsis default takes effect only when the text is cut
 * short, such as by a smaller limit passed in.
 */
@Composable
fun SubtitleExtraSmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    CoreUIText(
        text = text,
        typography = Typography.SUBTITLE_EXTRA_SMALL,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign
    )
}
