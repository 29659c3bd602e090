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

/**
 * Renders text in the TITLE_DEFAULT style. A null color falls back to that style's defaultColor.
 * Defaults to ellipsis overflow with no line limit.
 */
@Composable
fun MeowTitleDefault(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // run puts defaultColor, fontSize and fontWeight from TITLE_DEFAULT in scope; fontFamily comes
    // from the theme import.
    MeowTypography.TITLE_DEFAULT.run {
        Text(
            text = text,
            modifier = modifier,
            color = color ?: defaultColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
        )
    }
}
