/*
 * Registers the Roobert font files as one Compose FontFamily keyed by weight and style, so Compose
 * can pick the file that matches each text request.
 */
package tv.twitch.android.core.ui.kit.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import tv.twitch.android.core.resources.R

/**
 * Italic files exist only for light, regular and medium; heavy is registered as ExtraBold.
 */
val fontFamily: FontFamily = FontFamily(
    Font(R.font.roobert_light, weight = FontWeight.Light, style = FontStyle.Normal),
    Font(R.font.roobert_lightitalic, weight = FontWeight.Light, style = FontStyle.Italic),
    Font(R.font.roobert_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
    Font(R.font.roobert_regularitalic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.roobert_medium, weight = FontWeight.Medium, style = FontStyle.Normal),
    Font(R.font.roobert_mediumitalic, weight = FontWeight.Medium, style = FontStyle.Italic),
    Font(R.font.roobert_semibold, weight = FontWeight.SemiBold, style = FontStyle.Normal),
    Font(R.font.roobert_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
    Font(R.font.roobert_heavy, weight = FontWeight.ExtraBold, style = FontStyle.Normal),
)

/**
 * Renamed because the top-level val fontFamily already compiles to a JVM method named
 * getFontFamily, which would clash with this function.
 */
@JvmName("fontFamilyForText")
fun getFontFamily(): FontFamily = fontFamily
