/*
 * Supplies Compose content with the app's semantic colours, resolved for a chosen light or dark
 * appearance. The TwitchTheme composable reads the colour resources under a copy of the current
 * configuration with its night bits forced, caches the result, and publishes it through a static
 * composition local. TwitchTheme.colors reads that local back, or resolves the colours from the
 * current context when no provider encloses the caller.
 */
package tv.twitch.android.core.ui.kit.compose.theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import tv.twitch.android.core.resources.R

/**
 * The semantic colours of the app, read from the colour resources of a day or night configuration.
 */
@Immutable
data class TwitchColors(
    val textBase: Color,
    val textAlt: Color,
    val textAlt2: Color,
    val fillLive: Color,
    val backgroundBase: Color,
    val backgroundAlt2: Color,
    val backgroundButtonSecondaryDefault: Color,
) {
    companion object {
        fun from(context: Context) = TwitchColors(
            textBase = Color(context.getColor(R.color.text_base)),
            textAlt = Color(context.getColor(R.color.text_alt)),
            textAlt2 = Color(context.getColor(R.color.text_alt_2)),
            fillLive = Color(context.getColor(R.color.fill_live)),
            backgroundBase = Color(context.getColor(R.color.background_base)),
            backgroundAlt2 = Color(context.getColor(R.color.background_alt2)),
            backgroundButtonSecondaryDefault = Color(context.getColor(R.color.background_button_secondary_default)),
        )
    }
}

/**
 * Null means no TwitchTheme encloses the reader. Because the local is static, providing a new
 * value recomposes the whole subtree below the provider.
 */
private val LocalTwitchColors = staticCompositionLocalOf<TwitchColors?> { null }

/**
 * Gives [content] the app's colours for a dark or light appearance (by default the system's).
 */
@Composable
fun TwitchTheme(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // A new context, configuration or choice resolves the colours again; other recompositions
    // reuse the cached ones.
    val colors = remember(context, configuration, isDarkTheme) {
        val nightMode = if (isDarkTheme) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        // Only the copy is altered, so the configuration seen by the rest of the composition keeps
        // its own night mode.
        val themedConfiguration = Configuration(configuration).apply {
            // Clearing UI_MODE_NIGHT_MASK before or-ing in the chosen mode keeps the other uiMode
            // bits: 0x11 asked for dark becomes (0x11 and not 0x30) or 0x20 = 0x21.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or nightMode
        }
        TwitchColors.from(context.createConfigurationContext(themedConfiguration))
    }
    CompositionLocalProvider(LocalTwitchColors provides colors, content = content)
}

object TwitchTheme {
    /**
     * The colours of the enclosing [TwitchTheme]; outside one, those of the current configuration.
     */
    val colors: TwitchColors
        @Composable
        @ReadOnlyComposable
        get() = LocalTwitchColors.current ?: TwitchColors.from(LocalContext.current)
}
