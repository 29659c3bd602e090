/*
 * Declares the Dagger bindings for the stories composer's shared state. Fragment-scoped
 * StateObserverRepository instances hold values such as the base layer, composed files,
 * expiration, composition type and active item. Fragment-scoped SharedEventDispatcher instances
 * carry one-off events such as flattening, publishing and text editing. For several repositories,
 * unscoped methods return the same scoped object again as its DataProvider or DataUpdater type, so
 * a class can ask for only the read side or only the write side. Where two bindings share a type,
 * a @Named qualifier keeps them apart, and each consumer must request the same name.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger

import android.net.Uri
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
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
 * The composer's shared state: each repository and dispatcher is one per composer screen (its
 * fragment scope), so the presenters that write a value and those that read it meet on the same
 * instance.
 */
@Module
object CreatorBriefsDataModule {
    /**
     * Flattening events go through their own dispatcher. Every injection site must use the same
     * name, or Dagger reports a missing binding.
     */
    @Provides
    @FragmentScoped
    @Named("storyFlatteningEvent")
    fun provideStoryFlatteningEventDispatcher(): SharedEventDispatcher<StoryFlatteningEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Starts empty until a base layer is set. No other binding in this module has this type, so it
     * needs no name.
     */
    @Provides
    @FragmentScoped
    fun provideInteractiveBaseLayerRepository(): StateObserverRepository<Optional<InteractiveBaseLayer>> = StateObserverRepository(Optional.empty())

    /**
     * This method is not scoped, but it returns the scoped repository, so readers and writers
     * still share one instance within the fragment scope.
     */
    @Provides
    fun provideInteractiveBaseLayerDataProvider(
        repository: StateObserverRepository<Optional<InteractiveBaseLayer>>
    ): DataProvider<Optional<InteractiveBaseLayer>> = repository

    /**
     * Returns the same instance as above, exposed as the write side.
     */
    @Provides
    fun provideInteractiveBaseLayerDataUpdater(
        repository: StateObserverRepository<Optional<InteractiveBaseLayer>>
    ): DataUpdater<Optional<InteractiveBaseLayer>> = repository

    /**
     * Two repositories here hold Optional<Uri>: this one and flattenedStoryFile. Both carry names
     * because, without them, Dagger would see duplicate bindings for one type.
     */
    @Provides
    @FragmentScoped
    @Named("blurredBackgroundFile")
    fun provideBlurredBackgroundFileRepository(): StateObserverRepository<Optional<Uri>> = StateObserverRepository(Optional.empty())

    /**
     * The parameter's qualifier selects the blurred-background repository rather than the
     * flattened-file one. Dropping it would ask for an unqualified Optional<Uri> repository, which
     * nothing here provides.
     */
    @Provides
    @Named("blurredBackgroundFile")
    fun provideBlurredBackgroundFileDataProvider(
        @Named("blurredBackgroundFile") repository: StateObserverRepository<Optional<Uri>>
    ): DataProvider<Optional<Uri>> = repository

    @Provides
    @Named("blurredBackgroundFile")
    fun provideBlurredBackgroundFileDataUpdater(
        @Named("blurredBackgroundFile") repository: StateObserverRepository<Optional<Uri>>
    ): DataUpdater<Optional<Uri>> = repository

    /**
     * Publish request, publish failure and story composition each use a
     * SharedEventDispatcher<Unit>, so their names are the only thing that tells them apart.
     */
    @Provides
    @FragmentScoped
    @Named("creatorBriefsPublishRequest")
    fun providePublishRequestedDispatcher() = SharedEventDispatcher<Unit>()

    @Provides
    @FragmentScoped
    @Named("creatorBriefsPublishRequestFailed")
    fun providePublishRequestFailedDispatcher() = SharedEventDispatcher<Unit>()

    @Provides
    @FragmentScoped
    fun provideStoriesComposerPlaybackRequestEventDispatcher(): SharedEventDispatcher<StoriesComposerPlaybackRequestEvent> = SharedEventDispatcher()

    /**
     * Each new composer scope starts at the FortyEightHours expiration until something writes a
     * different value.
     */
    @Provides
    @FragmentScoped
    @Named("creatorBriefStoryExpirationRepository")
    fun provideStoryExpirationRepository(): StateObserverRepository<StoryExpiration> = StateObserverRepository(StoryExpiration.FortyEightHours)

    @Provides
    @FragmentScoped
    @Named("storyCompositionEvent")
    fun provideStoryCompositionEventDispatcher() = SharedEventDispatcher<Unit>()

    /**
     * This repository also starts empty and shares its type with blurredBackgroundFile, so the
     * provider and updater below repeat its name on both the method and the parameter.
     */
    @Provides
    @FragmentScoped
    @Named("flattenedStoryFile")
    fun provideFlattenedStoryFileRepository(): StateObserverRepository<Optional<Uri>> = StateObserverRepository(Optional.empty())

    @Provides
    @Named("flattenedStoryFile")
    fun provideFlattenedStoryFileDataProvider(
        @Named("flattenedStoryFile") repository: StateObserverRepository<Optional<Uri>>
    ): DataProvider<Optional<Uri>> = repository

    @Provides
    @Named("flattenedStoryFile")
    fun provideFlattenedStoryFileDataUpdater(
        @Named("flattenedStoryFile") repository: StateObserverRepository<Optional<Uri>>
    ): DataUpdater<Optional<Uri>> = repository

    /**
     * The composition type begins at CreatorBriefCompositionType.defaultType. The two unscoped
     * methods below return this same repository as its read and write views.
     */
    @Provides
    @FragmentScoped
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
     * Built with the no-argument constructor, unlike the repositories around it that are given a
     * starting value.
     */
    @Provides
    @FragmentScoped
    fun provideStoriesComposerPlaybackStateRepository() = StateObserverRepository<StoriesComposerPlaybackState>()

    @Provides
    @FragmentScoped
    fun provideStoryReshareDownloadEventDispatcher(): SharedEventDispatcher<StoryReshareDownloadEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Text editor requests and events use distinct element types, so neither dispatcher needs a
     * qualifier.
     */
    @Provides
    @FragmentScoped
    fun provideTextEditorRequestDispatcher() = SharedEventDispatcher<CreatorBriefTextEditorRequest>()

    @Provides
    @FragmentScoped
    fun provideTextEditorEventDispatcher() = SharedEventDispatcher<CreatorBriefTextEditorEvent>()

    /**
     * Starts from a default-constructed CreatorBriefComposerActiveItemState. The updater and
     * provider below expose this one instance.
     */
    @Provides
    @FragmentScoped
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
    @FragmentScoped
    fun provideOverlayDeleteEventDispatcher(): SharedEventDispatcher<BriefsOverlayDeleteEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Also built without a starting value.
     */
    @Provides
    @FragmentScoped
    fun provideTargetAudienceRepository(): StateObserverRepository<CreatorBriefTargetAudience> {
        return StateObserverRepository()
    }

    /**
     * Named so that this String-typed state has a binding key of its own.
     */
    @Provides
    @FragmentScoped
    @Named("creatorBriefDescriptionRepository")
    fun provideDescriptionTextRepository(): StateObserverRepository<String> {
        return StateObserverRepository("")
    }

}
