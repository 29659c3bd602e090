package tv.twitch.android.feature.discovery.feed.dagger

import android.view.MotionEvent
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState

/**
 * Contains shared data utilities used across the DiscoveryFeed feature.
 */
@Module
object SharedDiscoveryFeedModule {
    /*
    Used to publish a DiscoveryFeedLoadEvent when the Discover Feed is initially loaded.
     */
    @Provides
    @ActivityScoped
    fun provideDiscoveryFeedInitialLoadEventDispatcher(): SharedEventDispatcher<DiscoveryFeedLoadEvent> =
        SharedEventDispatcher()

    /**
     * Same dispatcher object exposed read-only, so listeners cannot publish load events.
     */
    @Provides
    fun provideDiscoveryFeedInitialLoadEventProvider(dispatcher: SharedEventDispatcher<DiscoveryFeedLoadEvent>): DataProvider<DiscoveryFeedLoadEvent> =
        dispatcher

    /**
     * Write side of the initial load event, used by whatever finishes the first feed load.
     */
    @Provides
    fun provideDiscoveryFeedInitialLoadEventUpdater(dispatcher: SharedEventDispatcher<DiscoveryFeedLoadEvent>): DataUpdater<DiscoveryFeedLoadEvent> =
        dispatcher

    /*
    Provides a way to signal to the Feed that an explicit signal was submitted.
     */
    @Provides
    @ActivityScoped
    fun provideDiscoveryFeedExplicitSignalsEventDispatcher(): SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> =
        SharedEventDispatcher()

    /**
     * Read side lets the feed react to submitted explicit signals without being able to emit them.
     */
    @Provides
    fun provideDiscoveryFeedExplicitSignalsEventProvider(dispatcher: SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>): DataProvider<DiscoveryFeedExplicitSignalsEvent> =
        dispatcher

    @Provides
    fun provideDiscoveryFeedExplicitSignalsEventUpdater(dispatcher: SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>): DataUpdater<DiscoveryFeedExplicitSignalsEvent> =
        dispatcher

    /*
    Provides a way for Stories Shelf elements to publish gesture events.
     */
    @Provides
    @ActivityScoped
    fun provideDiscoveryFeedStoriesShelfGestureEventDispatcher(): SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent> =
        SharedEventDispatcher()

    /**
     * Only an updater is bound, so gesture events have no DataProvider here.
     */
    @Provides
    fun provideDiscoveryFeedStoriesShelfGestureEventUpdater(dispatcher: SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>): DataUpdater<DiscoveryFeedStoriesShelfGestureEvent> =
        dispatcher

    /*
    Provides a way for the Stories Shelf to send its current state and be observed.
     */
    @Provides
    @ActivityScoped
    fun provideDiscoveryFeedStoriesShelfStateDispatcher(): StateObserverRepository<DiscoveryFeedStoriesShelfState> =
        StateObserverRepository()

    /**
     * StateObserverRepository holds state, unlike the event dispatchers, so a new observer can see
     * the shelf's current state.
     */
    @Provides
    fun provideDiscoveryFeedStoriesShelfStateProvider(dispatcher: StateObserverRepository<DiscoveryFeedStoriesShelfState>): DataProvider<DiscoveryFeedStoriesShelfState> =
        dispatcher

    /**
     * Lets the stories shelf push its state changes into the shared repository.
     */
    @Provides
    fun provideDiscoveryFeedStoriesShelfStateUpdater(dispatcher: StateObserverRepository<DiscoveryFeedStoriesShelfState>): DataUpdater<DiscoveryFeedStoriesShelfState> =
        dispatcher

    /*
    Provides a way for the Stories Shelf gesture overlay to publish the MotionEvents it handles.
     */
    @Provides
    @ActivityScoped
    fun provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventDispatcher(): SharedEventDispatcher<MotionEvent> =
        SharedEventDispatcher()

    /**
     * Read side of the overlay's MotionEvents for consumers that react to the gestures.
     */
    @Provides
    fun provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventProvider(dispatcher: SharedEventDispatcher<MotionEvent>): DataProvider<MotionEvent> =
        dispatcher

    /**
     * Write side used by the gesture overlay to publish each handled MotionEvent.
     */
    @Provides
    fun provideDiscoveryFeedStoriesShelfGestureOverlayMotionEventUpdater(dispatcher: SharedEventDispatcher<MotionEvent>): DataUpdater<MotionEvent> =
        dispatcher

}
