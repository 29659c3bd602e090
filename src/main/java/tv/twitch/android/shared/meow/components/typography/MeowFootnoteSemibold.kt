/*
 * Renders a plain string as a Compose Material Text in the footnote semibold style of
 * MeowTypography. Font size and weight come from that style and the font family from the shared
 * theme. Alignment, decoration, wrapping and line limits pass straight through to Text.
 */
package tv.twitch.android.shared.meow.components.typography

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import tv.twitch.android.core.ui.kit.compose.theme.fontFamily
import tv.twitch.android.shared.meow.components.typography.util.MeowTypography

@Composable
public fun MeowFootnoteSemibold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val typography = MeowTypography.FOOTNOTE_SEMIBOLD
    // A null color falls back to the style's defaultColor. The maxLines default of Int.MAX_VALUE
    // sets no line cap, so the ellipsis shows only when the layout bounds cut the text.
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
