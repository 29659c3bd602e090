/*
 * Renders an AnnotatedString as a Compose Material Text in the SUBTITLE style of MeowTypography
 * with the shared theme font family. It passes the other options through and uses the style's
 * default color when color is null.
 */
package tv.twitch.android.shared.meow.components.typography

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography

/**
 * Taking an AnnotatedString keeps its span styles. A range marked bold or colored inside text
 * overrides the base weight or color set here, but only for that range.
 */
@Composable
public fun MeowSubtitleDefault(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val typography = MeowTypography.SUBTITLE
    Text(
        text = text,
        modifier = modifier,
        color = color ?: typography.defaultColor,
        fontSize = typography.fontSize,
        fontWeight = typography.fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}
