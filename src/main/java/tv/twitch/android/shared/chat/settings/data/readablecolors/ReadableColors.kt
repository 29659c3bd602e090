package tv.twitch.android.shared.chat.settings.data.readablecolors

import android.content.ContextWrapper
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import javax.inject.Inject
import kotlin.math.pow
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.util.Logger

class ReadableColors @Inject constructor(
    context: ContextWrapper,
    private val readableColorsCache: ReadableColorsCache,
) {

    // Text below this contrast ratio against the background gets adjusted.
    private val minimumTextContrast = 4.5
    /**
     * Replacement grays returned for colors too dark or too light to adjust, without running the
     * loop.
     */
    private val twitchAccessibilityChatTextDarkestGray = Color.parseColor("#7A7A7A")
    private val twitchAccessibilityChatTextLightestGray = Color.parseColor("#717171")
    private val adjustmentStep = 0.1
    private val maxAdjustmentSteps = 50
    /**
     * Worked value: 50^(1/1.1) is about 35.0. This gives a minimum brightness of about 0.137 and a
     * maximum of about 0.863 on the 0..1 luminance scale.
     */
    private val maximumBrightnessAdjustment = 50.0.pow(1.0 / (1.0 + adjustmentStep))
    private val minimumBrightness = maximumBrightnessAdjustment / 255.0
    private var maximumBrightness = (255.0 - maximumBrightnessAdjustment) / 255.0
    /**
     * Up to 51 passes run, because the loop accepts counter values 50 down to 0.
     */
    private var iterationCounter = maxAdjustmentSteps
    /**
     * Shared buffers and counter make this method unsafe to call from several threads at once.
     */
    private val labColorArray = DoubleArray(3)
    @ColorInt private var defaultBackgroundColor = ThemeManager.getThemeBackgroundColor(context)

    @ColorInt
    fun improveLegibility(
        @ColorInt colorInt: Int,
        @ColorInt defaultBackgroundColor: Int = this.defaultBackgroundColor
    ): Int {
        val isDarkModeBackground = ColorUtils.calculateLuminance(defaultBackgroundColor) < 0.5
        var currentTextContrast = ColorUtils.calculateContrast(colorInt, defaultBackgroundColor)
        // A contrast of exactly 4.5 falls through. The loop is then skipped and the unchanged
        // color is cached.
        if (currentTextContrast > minimumTextContrast) {
            return colorInt
        }
        // The cache is looked up by text color alone, so a hit is used only if it is readable on
        // this background.
        val cachedColors = readableColorsCache.get(colorInt)
        if (cachedColors != null &&
            ColorUtils.calculateContrast(cachedColors.adjustedColor, defaultBackgroundColor) >=
            minimumTextContrast
        ) {
            return cachedColors.adjustedColor
        }

        // Very dark text on a dark background or very light text on a light
        // background is replaced by a fixed gray instead of being adjusted.
        if (isDarkModeBackground && ColorUtils.calculateLuminance(colorInt) < minimumBrightness) {
            return twitchAccessibilityChatTextDarkestGray
        } else if (!isDarkModeBackground &&
            ColorUtils.calculateLuminance(colorInt) > maximumBrightness
        ) {
            return twitchAccessibilityChatTextLightestGray
        }

        var finalColor = colorInt
        var luminosity = 0.0
        // Reset on each call, because the counter is a field shared across calls.
        iterationCounter = maxAdjustmentSteps

        while (iterationCounter >= 0 &&
            currentTextContrast < minimumTextContrast
        ) {

            // L = Lightness between 0 (black) and 100 (white)
            // A = Red to green axis
            // B = Blue to yellow axis
            ColorUtils.colorToLAB(colorInt, labColorArray)
            // L is seeded from the original color once. Each later step is 10% of the current
            // value, so the change compounds (e.g. L 40 becomes 44, then 48.4).
            if (luminosity == 0.0) {
                luminosity += labColorArray[0]
            }
            val step = luminosity * adjustmentStep

            when {
                // On a dark background the text is lightened, and on a light background it is
                // darkened.
                isDarkModeBackground -> {
                    luminosity += step
                }
                else -> {
                    // Light mode background
                    luminosity -= step
                }
            }

            // Use the adjusted luminosity. Leave A and B the same
            finalColor = ColorUtils.LABToColor(luminosity, labColorArray[1], labColorArray[2])

            // Compute the contrast we have now with background
            currentTextContrast = ColorUtils.calculateContrast(finalColor, defaultBackgroundColor)

            iterationCounter--
        }

        Logger.d("Cache newly adjusted color locally")
        // The result is stored even if 51 passes did not reach the target contrast.
        readableColorsCache.cache(colorInt, ReadableColorsCache.UIAdjustedColors(finalColor, defaultBackgroundColor))

        Logger.d("Color was adjusted. Returning final color.")
        return finalColor
    }
}
