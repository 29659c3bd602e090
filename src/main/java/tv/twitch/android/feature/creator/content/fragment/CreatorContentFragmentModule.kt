package tv.twitch.android.feature.creator.content.fragment

import javax.inject.Named
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

class CreatorContentFragmentModule {

    @Named
    fun provideScreenName(): String = "creator_mode_content"

    /**
     * With briefs eligibility each clip list item requires at least 3 thumbnails; otherwise null
     * leaves the list without a minimum.
     */
    fun provideCreatorClipsListConfig(
        creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider
    ): ListConfig = ListConfig(
        itemViewConfig = ItemViewConfig.Default,
        minimumClipThumbnailCount = if (creatorBriefsEligibilityProvider.canCreateBriefs()) 3 else null
    )
}
