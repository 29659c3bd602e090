/*
 * Renders a string as Compose Material text in the BODY_SMALL entry of MeowTypography, and its
 * parameters and defaults match MeowBody exactly. The typography entry supplies the size, the
 * weight and the fallback colour, and getFontFamily() supplies the family. Only that entry
 * separates the two composables, so a change to the shared parameters has to be made in both.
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
fun MeowBodySmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val meowTypography = MeowTypography.BODY_SMALL
    // Passing null, the default, keeps the BODY_SMALL default colour, and any non-null color
    // replaces it.
    val textColor = color ?: meowTypography.defaultColor

    // The caller's modifier is passed through unchanged, so layout, padding and semantics stay
    // under the caller's control.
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
