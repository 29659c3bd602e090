/*
 * Provides two Compose text composables that draw a string in one shared font family and differ
 * only in size and weight. Both take the same optional styling parameters and pass them to
 * Material Text. Both fall back to the text_base color resource when no color is given. The
 * private font family is the only thing they share.
 */
package tv.twitch.android.shared.stories.loading.alert

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import tv.twitch.android.core.resources.R

/**
 * Pairs each font resource with a weight and style so Compose can pick the matching file. Body
 * asks for Normal and Title for Bold, both non-italic.
 */
private val fontFamily = FontFamily(
    Font(R.font.roobert_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.roobert_lightitalic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.roobert_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.roobert_regularitalic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.roobert_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.roobert_mediumitalic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.roobert_semibold, FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.roobert_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.roobert_heavy, FontWeight.ExtraBold, FontStyle.Normal),
)

/**
 * Renders at 16sp normal weight. By default text wraps with no line limit, so the ellipsis only
 * appears when maxLines is set: with maxLines = 2, any text past two lines is cut and ends in an
 * ellipsis.
 */
@Composable
fun Body(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // When color is null, the fallback is read through colorResource during composition.
    Text(
        text = text,
        modifier = modifier,
        color = color ?: colorResource(R.color.text_base),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}

/**
 * Takes the same parameters and defaults as Body but renders at 18sp bold.
 */
@Composable
fun Title(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Nullable decoration and alignment are handed to Text unchanged, as in Body.
    Text(
        text = text,
        modifier = modifier,
        color = color ?: colorResource(R.color.text_base),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
    )
}
