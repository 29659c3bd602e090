/*
 * Builds the preset solid background list. It passes ten Solid colors models, each with one color
 * resource, through the shared color background factory and returns the results in a fixed order.
 */
package tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl

import javax.inject.Inject

import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundColorsModel

/**
 * Holds only the injected factory, so every create call asks the factory again for all ten
 * backgrounds.
 */
class StoriesSolidBackgroundsListFactory @Inject constructor(
    private val backgroundFactory: StoriesColorBackgroundFactory
) {
    /**
     * Each tracking id is the trackingName with the solid_ prefix, so black becomes solid_black.
     * Flamingo, blueberry, arctic, highlighter and creamsicle also appear in the gradient list.
     * Their ids still differ because that list uses the gradients_ prefix, so solid_arctic stands
     * apart from gradients_arctic. The order starts with twitch_purple, white and black, then the
     * accent colors.
     */
    fun create(): List<StoriesBackground.StoriesColorBackground> = listOf(
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.twitch_purple,
                trackingName = "twitch_purple"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.white,
                trackingName = "white"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.black,
                trackingName = "black"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_punch,
                trackingName = "punch"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_flamingo,
                trackingName = "flamingo"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_blueberry,
                trackingName = "blueberry"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_arctic,
                trackingName = "arctic"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_seaweed,
                trackingName = "seaweed"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_highlighter,
                trackingName = "highlighter"
            )
        ),
        backgroundFactory.create(
            StoriesBackgroundColorsModel.Solid(
                R.color.brand_accent_creamsicle,
                trackingName = "creamsicle"
            )
        )
    )
}
