/*
 * Supplies Dagger bindings for the story bottom banner: which banner presenter a theatre mode
 * receives, and one shared bottomsheet event channel. The dispatcher is fragment scoped, and the
 * provider and updater bindings return that same object under its DataProvider and DataUpdater
 * interfaces. Code that pushes bottomsheet events and code that observes them within one fragment
 * therefore talk through a single instance.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.creator.briefs.creator.info.banner.CreatorBriefsBottomBannerPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.CreatorBriefsCreatorInfoBannerPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.CreatorBriefsStoryInsightsBannerPresenter
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode

@Module
class CreatorBriefsBottomBannerModule {

    @Provides
    fun provideBottomBannerPresenter(
        storiesTheatreMode: StoriesTheatreMode,
        creatorBriefsStoryInsightsBannerPresenter: CreatorBriefsStoryInsightsBannerPresenter,
        creatorBriefsCreatorInfoBannerPresenter: CreatorBriefsCreatorInfoBannerPresenter,
    ): CreatorBriefsBottomBannerPresenter<out PresenterState, out BaseViewDelegate> =
        when (storiesTheatreMode) {
            // Creator-side modes, including playback and static creator, get the insights banner
            // with views, reactions and reshares.
            StoriesTheatreMode.Creator,
            StoriesTheatreMode.Static.Creator,
            StoriesTheatreMode.CreatorPlayback -> creatorBriefsStoryInsightsBannerPresenter

            // Viewer-side modes, including single creator and static viewer, get the creator info
            // banner instead.
            StoriesTheatreMode.Viewer,
            StoriesTheatreMode.SingleCreator,
            StoriesTheatreMode.Static.Viewer -> creatorBriefsCreatorInfoBannerPresenter
        }

    @Provides
    @FragmentScoped
    fun provideBottomsheetEventDispatcher(): SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent> =
        SharedEventDispatcher()

    @Provides
    fun provideBottomsheetEventProvider(
        dispatcher: SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>,
    ): DataProvider<CreatorBriefsStoryInsightsBottomsheetEvent> = dispatcher

    @Provides
    fun provideBottomsheetEventUpdater(
        dispatcher: SharedEventDispatcher<CreatorBriefsStoryInsightsBottomsheetEvent>,
    ): DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent> = dispatcher
}
