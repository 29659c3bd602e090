package tv.twitch.android.shared.bits.cheermote

import android.content.Context
import javax.inject.Inject
import kotlin.math.abs
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteBackgroundTheme

/**
 * Holds the Android-specific parts of cheermote display: scale selection and background theme.
 */
class CheermotesDisplayHelper @Inject constructor() {

    companion object

    /**
     * Prefix match ignores case; an unknown prefix, missing config or empty scale list falls back
     * to "1".
     */
    fun getBestScaleForPrefix(cheermotes: List<Cheermote>, prefix: String, targetScale: Float): String {
        val cheermote = cheermotes.find { it.prefix.equals(prefix, true) }
        // Picks the scale closest to the target; the first one wins on ties
        val scale = cheermote?.displayConfig?.scales
                ?.minByOrNull { scaleStr -> abs(scaleStr.toDouble() - targetScale) }
        return scale ?: "1"
    }

    fun getCheermoteBackgroundTheme(context: Context): CheermoteBackgroundTheme = if (ThemeManager.isNightModeEnabled(context)) {
        CheermoteBackgroundTheme.Dark
    } else {
        CheermoteBackgroundTheme.Light
    }
}
