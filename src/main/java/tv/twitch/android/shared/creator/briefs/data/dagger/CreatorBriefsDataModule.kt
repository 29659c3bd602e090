package tv.twitch.android.shared.creator.briefs.data.dagger

import android.net.Uri
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.briefs.data.models.BriefsOverlayDeleteEvent
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefComposerActiveItemState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorEvent
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTextEditorRequest
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackRequestEvent
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackState
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.models.StoryReshareDownloadEvent
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.util.Optional

/**
 * Every provider here has no scope annotation, so Dagger builds a fresh instance on each injection
 * unless a binding is scoped where the module is installed.
 */
@Module
object CreatorBriefsDataModule {
    @Provides
    @Named
    fun provideStoryFlatteningEventDispatcher(): SharedEventDispatcher<StoryFlatteningEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideInteractiveBaseLayerRepository(): StateObserverRepository<Optional<InteractiveBaseLayer>> = StateObserverRepository(Optional.empty())

    /**
     * DataProvider and DataUpdater are the same repository object, so a value pushed through the
     * updater is what readers of the provider observe.
     */
    @Provides
    fun provideInteractiveBaseLayerDataProvider(
        repository: StateObserverRepository<Optional<InteractiveBaseLayer>>
    ): DataProvider<Optional<InteractiveBaseLayer>> = repository

    @Provides
    fun provideInteractiveBaseLayerDataUpdater(
        repository: StateObserverRepository<Optional<InteractiveBaseLayer>>
    ): DataUpdater<Optional<InteractiveBaseLayer>> = repository

    @Provides
    @Named
    fun provideBlurredBackgroundFileRepository(): StateObserverRepository<Optional<Uri>> = StateObserverRepository(Optional.empty())

    @Provides
    @Named
    fun provideBlurredBackgroundFileDataProvider(
        @Named repository: StateObserverRepository<Optional<Uri>>
    ): DataProvider<Optional<Uri>> = repository

    @Provides
    @Named
    fun provideBlurredBackgroundFileDataUpdater(
        @Named repository: StateObserverRepository<Optional<Uri>>
    ): DataUpdater<Optional<Uri>> = repository

    @Provides
    @Named
    fun providePublishRequestedDispatcher() = SharedEventDispatcher<Unit>()

    @Provides
    @Named
    fun providePublishRequestFailedDispatcher() = SharedEventDispatcher<Unit>()

    @Provides
    fun provideStoriesComposerPlaybackRequestEventDispatcher(): SharedEventDispatcher<StoriesComposerPlaybackRequestEvent> = SharedEventDispatcher()

    /**
     * Defaults to a 48-hour expiration until a different choice is written.
     */
    @Provides
    @Named
    fun provideStoryExpirationRepository(): StateObserverRepository<StoryExpiration> = StateObserverRepository(StoryExpiration.FortyEightHours)

    @Provides
    @Named
    fun provideStoryCompositionEventDispatcher() = SharedEventDispatcher<Unit>()

    @Provides
    @Named
    fun provideFlattenedStoryFileRepository(): StateObserverRepository<Optional<Uri>> = StateObserverRepository(Optional.empty())

    @Provides
    @Named
    fun provideFlattenedStoryFileDataProvider(
        @Named repository: StateObserverRepository<Optional<Uri>>
    ): DataProvider<Optional<Uri>> = repository

    @Provides
    @Named
    fun provideFlattenedStoryFileDataUpdater(
        @Named repository: StateObserverRepository<Optional<Uri>>
    ): DataUpdater<Optional<Uri>> = repository

    @Provides
    fun provideCompositionTypeRepository(): StateObserverRepository<CreatorBriefCompositionType> = StateObserverRepository(
        CreatorBriefCompositionType.defaultType
    )

    @Provides
    fun provideCompositionTypeDataObserver(
        repository: StateObserverRepository<CreatorBriefCompositionType>
    ): DataProvider<CreatorBriefCompositionType> = repository

    @Provides
    fun provideCompositionTypeDataUpdater(
        repository: StateObserverRepository<CreatorBriefCompositionType>
    ): DataUpdater<CreatorBriefCompositionType> = repository

    /**
     * Built with no initial value, unlike the repositories above that pass a default.
     */
    @Provides
    fun provideStoriesComposerPlaybackStateRepository() = StateObserverRepository<StoriesComposerPlaybackState>()

    @Provides
    fun provideStoryReshareDownloadEventDispatcher(): SharedEventDispatcher<StoryReshareDownloadEvent> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideTextEditorRequestDispatcher() = SharedEventDispatcher<CreatorBriefTextEditorRequest>()

    @Provides
    fun provideTextEditorEventDispatcher() = SharedEventDispatcher<CreatorBriefTextEditorEvent>()

    @Provides
    fun provideActiveItemRepository(): StateObserverRepository<CreatorBriefComposerActiveItemState> {
        return StateObserverRepository(CreatorBriefComposerActiveItemState())
    }

    @Provides
    fun provideActiveItemDataUpdater(
        repository: StateObserverRepository<CreatorBriefComposerActiveItemState>
    ): DataUpdater<CreatorBriefComposerActiveItemState> {
        return repository
    }

    @Provides
    fun provideActiveItemDataObserver(
        repository: StateObserverRepository<CreatorBriefComposerActiveItemState>
    ): DataProvider<CreatorBriefComposerActiveItemState> {
        return repository
    }

    @Provides
    fun provideOverlayDeleteEventDispatcher(): SharedEventDispatcher<BriefsOverlayDeleteEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Built with no initial value, unlike the repositories above that pass a default.
     */
    @Provides
    fun provideTargetAudienceRepository(): StateObserverRepository<CreatorBriefTargetAudience> {
        return StateObserverRepository()
    }

    @Provides
    @Named
    fun provideDescriptionTextRepository(): StateObserverRepository<String> {
        // The description starts as an empty string, not absent.
        return StateObserverRepository("")
    }

}
