/*
 * Builds story backgrounds from color models, where each create overload returns a
 * StoriesColorBackground that pairs the color list with a matching drawable. Solid and Gradient
 * models hold color resources resolved through the context. CreatorColor models derive their
 * colors from the account's creator color hex via AccentColorGenerator and may yield null.
 */
package tv.twitch.android.shared.stories.background.canvas.data

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.twitch.android.core.ui.kit.accentcolorgenerator.AccentColorGenerator
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundColorsModel

class StoriesColorBackgroundFactory @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val context: Context
) {

    private fun createFromCreatorColor(creatorColor: StoriesBackgroundColorsModel.CreatorColor): StoriesBackground.StoriesColorBackground? {
        // Returns null when the account has no creator color or the generator cannot derive a
        // palette from it, so no background exists for this option.
        val colorHex = accountManager.getCreatorColorHex() ?: return null
        val colors = AccentColorGenerator().generateAccentColors(colorHex) ?: return null

        // Palette picks: Solid uses color2, TwitchPurpleGradient fades color2 into the default
        // twitch_purple end, and AccentColorGradient runs from color4 to color0.
        return when (creatorColor) {
            StoriesBackgroundColorsModel.CreatorColor.Solid -> {
                createSolid(colors.color2, creatorColor.trackingId)
            }
            StoriesBackgroundColorsModel.CreatorColor.TwitchPurpleGradient -> {
                createGradient(startColor = colors.color2, trackingId = creatorColor.trackingId)
            }
            StoriesBackgroundColorsModel.CreatorColor.AccentColorGradient -> {
                createGradient(startColor = colors.color4, endColor = colors.color0, trackingId = creatorColor.trackingId)
            }
        }
    }

    /**
     * The list and the GradientDrawable carry the same two colors in the same order, and a new
     * GradientDrawable draws them top to bottom. The default endColor is resolved on each call
     * that omits it.
     */
    private fun createGradient(
        startColor: Int,
        endColor: Int = getColorInt(R.color.twitch_purple),
        trackingId: String,
    ): StoriesBackground.StoriesColorBackground {
        return StoriesBackground.StoriesColorBackground(
            listOf(startColor, endColor),
            GradientDrawable().apply { colors = listOf(startColor, endColor).toIntArray() },
            trackingId
        )
    }

    private fun createSolid(color: Int, trackingId: String): StoriesBackground.StoriesColorBackground {
        return StoriesBackground.StoriesColorBackground(listOf(color), ColorDrawable(color), trackingId)
    }

    fun create(backgroundColorsModel: StoriesBackgroundColorsModel.Solid): StoriesBackground.StoriesColorBackground {
        return createSolid(getColorInt(backgroundColorsModel.color), backgroundColorsModel.trackingId)
    }

    fun create(backgroundColorsModel: StoriesBackgroundColorsModel.Gradient): StoriesBackground.StoriesColorBackground {
        return createGradient(getColorInt(backgroundColorsModel.startColor), getColorInt(backgroundColorsModel.endColor), backgroundColorsModel.trackingId)
    }

    fun create(backgroundColorsModel: StoriesBackgroundColorsModel.CreatorColor): StoriesBackground.StoriesColorBackground? {
        return createFromCreatorColor(backgroundColorsModel)
    }

    @ColorInt
    private fun getColorInt(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }
}
