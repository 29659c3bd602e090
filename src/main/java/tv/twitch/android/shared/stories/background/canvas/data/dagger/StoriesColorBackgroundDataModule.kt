/*
 * Supplies a default background to Dagger under the defaultBackground name: a blueberry gradient
 * built by the shared color background factory.
 */
package tv.twitch.android.shared.stories.background.canvas.data.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundColorsModel

@Module
class StoriesColorBackgroundDataModule {
    @Provides
    @Named("defaultBackground")
    fun provideStoriesDefaultColorBackground(
        backgroundFactory: StoriesColorBackgroundFactory
    ): StoriesBackground = backgroundFactory.create(
        StoriesBackgroundColorsModel.Gradient(
            R.color.brand_accent_blueberry,
            trackingName = "blueberry"
        )
    )

    companion object
}
