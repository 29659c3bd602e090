/*
 * Renders section-header text by uppercasing the input string for the current locale and drawing
 * the result through CoreUIText with Typography.SECTION_HEADER, forwarding the other arguments as
 * given.
 */
package tv.twitch.android.core.ui.kit.compose.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.principles.typography.Typography

@Composable
fun Header(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = TwitchTheme.colors.textBase,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    // Casing depends on Locale.current rather than a fixed locale, so output follows the device
    // language; under Turkish, for example, "i" becomes "İ". The conversion runs again on each
    // recomposition.
    val textUppercase = text.toUpperCase(Locale.current)
    CoreUIText(
        text = textUppercase,
        typography = Typography.SECTION_HEADER,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign
    )
}
