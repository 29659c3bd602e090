/*
 * Supplies the dependencies of the story pager fragment, mostly read from its argument bundle.
 * Keys that are missing fall back to defaults: Viewer mode, empty tracking strings and a null
 * story id. A missing creator id throws instead. The theatre mode picks one of several data
 * providers. A fragment-scoped event dispatcher and a fragment-scoped story repository are each
 * bound both as an updater and as a provider, so code that writes and code that reads within one
 * fragment share a single instance.
 */
package tv.twitch.android.feature.stories.theatre.storypager.dagger

import android.content.ContextWrapper
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.feature.stories.theatre.storypager.StoriesTheatreStoryPagerFragment
import tv.twitch.android.models.NavRoot
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsCreatorTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsSingleCreatorDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsStaticTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsViewerTheatreDataProvider
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode

@Module
class StoriesTheatreStoryPagerModule {

    @Provides
    fun provideArgs(fragment: StoriesTheatreStoryPagerFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    fun provideTheatreMode(args: Bundle): StoriesTheatreMode =
        args.getParcelable<StoriesTheatreMode>("storiesTheatreMode") ?: StoriesTheatreMode.Viewer

    @Provides
    @Named("selectedStoryId")
    fun provideSelectedStoryId(args: Bundle): String? = args.getString("selectedStoryId")

    @Provides
    @Named(
        "selectedCreatorId",
    )
    /**
     * The value is read from "selectedStoryCreatorId". If that key is absent, resolving this
     * binding throws IllegalStateException.
     */
    fun provideSelectedCreatorId(args: Bundle) =
        args.getString("selectedStoryCreatorId") ?: throw IllegalStateException("Must provide non null StoryId")

    /** The story's creator under the name that the player overlay reads. */
    @Provides
    @Named("creatorId")
    fun provideCreatorId(@Named("selectedCreatorId") creatorId: String): String = creatorId

    @Provides
    @Named(
        "screenName",
    )
    /**
     * A missing screen name becomes an empty string. That value also becomes the screen name of
     * the NavTag below.
     */
    fun provideScreenName(args: Bundle) = args.getString("screenName") ?: ""

    @Provides
    @Named("medium")
    fun provideTrackingStringMedium(args: Bundle) = args.getString("medium") ?: ""

    @Provides
    @Named("content")
    fun provideTrackingContent(args: Bundle) = args.getString("content") ?: ""

    /**
     * Reads the same "medium" key as the "medium" binding, so both names always resolve to the
     * same string.
     */
    @Named("tracking_medium")
    @Provides
    fun provideTrackingMedium(args: Bundle) = args.getString("medium") ?: ""

    @Provides
    fun provideNavTag(
        @Named("screenName") screenName: String,
        args: Bundle,
    ): NavTag =
        object : NavTag(args.getParcelable<NavTag>("parcelableNavTag"), screenName), NavRoot {}

    @Provides
    @Named("context")
    fun provideContextWrapper(activity: FragmentActivity): ContextWrapper {
        // Supplies the wrapper that the fragment clones its inflater into, so the pager is
        // inflated with the dark theme whatever the activity's theme is.
        return ThemeManager.getContextWrapperForTheme(activity, AppTheme.DARK)
    }

    @Provides
    fun provideTheatreDataProvider(
        storiesTheatreMode: StoriesTheatreMode,
        viewerTheatreDataProvider: CreatorBriefsViewerTheatreDataProvider,
        creatorTheatreDataProvider: CreatorBriefsCreatorTheatreDataProvider,
        staticTheatreDataProvider: CreatorBriefsStaticTheatreDataProvider,
        singleCreatorDataProvider: CreatorBriefsSingleCreatorDataProvider,
    ): CreatorBriefsTheatreDataProvider {
        // CreatorPlayback shares the viewer provider with Viewer. Each other mode gets its own
        // provider.
        return when (storiesTheatreMode) {
            is StoriesTheatreMode.Viewer -> viewerTheatreDataProvider
            is StoriesTheatreMode.CreatorPlayback -> viewerTheatreDataProvider
            is StoriesTheatreMode.Creator -> creatorTheatreDataProvider
            is StoriesTheatreMode.Static -> staticTheatreDataProvider
            is StoriesTheatreMode.SingleCreator -> singleCreatorDataProvider
        }
    }

    @Provides
    fun provideStoryEventUpdater(dispatcher: SharedEventDispatcher<CreatorBriefPlaybackEvent>): DataUpdater<CreatorBriefPlaybackEvent> {
        return dispatcher
    }

    @Provides
    @FragmentScoped
    fun provideStoryEventDispatcher(): SharedEventDispatcher<CreatorBriefPlaybackEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideStoryEventProvider(dispatcher: SharedEventDispatcher<CreatorBriefPlaybackEvent>): DataProvider<CreatorBriefPlaybackEvent> {
        return dispatcher
    }

    @Provides
    @FragmentScoped
    fun provideSharedStoryRepository(): StateObserverRepository<CreatorBrief> {
        return StateObserverRepository()
    }

    @Provides
    fun provideSharedStoryDataUpdater(repository: StateObserverRepository<CreatorBrief>): DataUpdater<CreatorBrief> {
        return repository
    }

    @Provides
    fun provideSharedStoryDataProvider(repository: StateObserverRepository<CreatorBrief>): DataProvider<CreatorBrief> {
        return repository
    }
}
