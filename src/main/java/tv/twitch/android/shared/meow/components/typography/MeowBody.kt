/*
 * Renders a string as Compose Material text in the BODY entry of MeowTypography, which supplies
 * the font size, the weight and the fallback colour, while getFontFamily() supplies the font
 * family. Callers can override colour, decoration, alignment, overflow, wrapping and line limit,
 * and every other Text parameter keeps the Compose default.
 */
package tv.twitch.android.shared.meow.components.typography

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.getFontFamily
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography

@Composable
fun MeowBody(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val meowTypography = MeowTypography.BODY
    // A null color falls back to the style's default colour, so callers pass color only to
    // override it.
    val textColor = color ?: meowTypography.defaultColor

    // With maxLines at its default of Int.MAX_VALUE no line cap applies, so long text wraps freely
    // unless a caller sets a limit.
    Text(
        modifier = modifier,
        text = text,
        color = textColor,
        fontSize = meowTypography.fontSize,
        fontWeight = meowTypography.fontWeight,
        fontFamily = getFontFamily(),
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}
