/*
 * Renders a string as a Compose Material Text in the HEADER style of MeowTypography, always in
 * upper case, with the shared theme font family. A null color uses the style's default color, and
 * the other options reach Text unchanged.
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
public fun MeowHeader(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val typography = MeowTypography.HEADER
    // uppercase() does not depend on the device locale and runs on each recomposition. "Top clips"
    // is shown as "TOP CLIPS", and the caller's own string stays unchanged.
    Text(
        text = text.uppercase(),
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
