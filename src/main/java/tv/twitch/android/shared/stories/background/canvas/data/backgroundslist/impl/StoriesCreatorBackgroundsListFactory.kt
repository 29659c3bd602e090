/*
 * Builds the fixed list of creator-color backgrounds by passing three CreatorColor objects through
 * the shared color background factory.
 */
package tv.twitch.android.shared.stories.background.canvas.data.backgroundslist.impl

import javax.inject.Inject

import tv.twitch.android.shared.stories.background.canvas.data.StoriesColorBackgroundFactory
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackgroundColorsModel

class StoriesCreatorBackgroundsListFactory @Inject constructor(
    private val backgroundFactory: StoriesColorBackgroundFactory
) {
    /**
     * The order is solid, purple gradient, then accent gradient. listOfNotNull drops any null the
     * factory returns for a creator color, so the list can hold fewer than three entries.
     */
    fun create(): List<StoriesBackground.StoriesColorBackground> = listOfNotNull(
        backgroundFactory.create(StoriesBackgroundColorsModel.CreatorColor.Solid),
        backgroundFactory.create(StoriesBackgroundColorsModel.CreatorColor.TwitchPurpleGradient),
        backgroundFactory.create(StoriesBackgroundColorsModel.CreatorColor.AccentColorGradient)
    )
}
