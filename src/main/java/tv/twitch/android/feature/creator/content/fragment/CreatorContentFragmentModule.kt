/*
 * Provides Dagger bindings for the content screen. These are a named analytics screen name, a clip
 * list configuration shaped by briefs eligibility, and a second named string that reuses the
 * screen name.
 */
package tv.twitch.android.feature.creator.content.fragment

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

@Module
class CreatorContentFragmentModule {

    @Provides
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    fun provideScreenName(): String = "creator_mode_content"

    /**
     * When the user can create briefs, the list asks for at least 3 clip thumbnails; otherwise the
     * minimum is null. Eligibility is checked each time this config is provided and is not
     * observed afterwards.
     */
    @Provides
    fun provideCreatorClipsListConfig(
        creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider
    ): ListConfig = ListConfig(
        itemViewConfig = ItemViewConfig.Default,
        minimumClipThumbnailCount = if (creatorBriefsEligibilityProvider.canCreateBriefs()) 3 else null
    )

    /** The screen's callouts report under the same screen name. */
    @Provides
    @Named("ScreenName")
    fun provideCalloutScreenName(@Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG) screenName: String): String =
        screenName
}
