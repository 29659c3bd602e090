/*
 * Builds the preset gradient background list. Each entry wraps a Gradient colors model, given only
 * a start color, and passes it through the shared color background factory; the results come back
 * in a fixed order.
 */
package tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl

import javax.inject.Inject

import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundColorsModel

/**
 * Holds no state besides the injected factory, so each create call asks the factory again for
 * every entry.
 */
class StoriesGradientBackgroundsListFactory @Inject constructor(
    private val backgroundFactory: StoriesColorBackgroundFactory
) {
    /**
     * Every Gradient here omits endColor, so each one blends from its accent color into the
     * default twitch_purple. The tracking id gets the gradients_ prefix, so blueberry becomes
     * gradients_blueberry. Six entries come back in the order listed.
     */
    fun create(): List<StoriesBackground.StoriesColorBackground> = listOf(
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_blueberry,
                trackingName = "blueberry"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_creamsicle,
                trackingName = "creamsicle"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_arctic,
                trackingName = "arctic"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_fiji,
                trackingName = "fiji"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_highlighter,
                trackingName = "highlighter"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Gradient(
                R.color.brand_accent_flamingo,
                trackingName = "flamingo"
            )
        )
    )
}
