/*
 * Renders plain or annotated text through BasicText. Both overloads build the same base style from
 * the Typography's font size and weight, the shared fontFamily and the caller's alignment. By
 * default the text uses the theme's textBase color, has no line limit and ends in an ellipsis when
 * cut off. The color reaches BasicText as a ColorProducer, not inside the style.
 */
package tv.twitch.android.core.ui.kit.compose.typography

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily
import tv.twitch.android.core.ui.kit.principles.typography.Typography

/**
 * Text component that supports String inputs.
 */
@Composable
fun CoreUIText(
    text: String,
    typography: Typography,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // The merge sets only size, weight, family and alignment, and keeps every other
    // TextStyle.Default value. remember(color) keeps one ColorProducer while the color is
    // unchanged and makes a new one when it changes.
    BasicText(
        text = text,
        style = TextStyle.Default.merge(
            fontSize = typography.fontSize,
            fontWeight = typography.fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
        ),
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        color = remember(color) { ColorProducer { color } },
    )
}

/**
 * Text component that supports AnnotatedString inputs which allow for additional styling.
 */
@Composable
fun CoreUIText(
    text: AnnotatedString,
    typography: Typography,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // Span styles inside the AnnotatedString apply on top of this base style for their own ranges.
    // Text outside any span uses the typography, alignment and color given here.
    BasicText(
        text = text,
        style = TextStyle.Default.merge(
            fontSize = typography.fontSize,
            fontWeight = typography.fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
        ),
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        color = remember(color) { ColorProducer { color } },
    )
}
