/*
 * Dagger module giving each fragment one shared instance for each of three overlay channels:
 * overlay events, extended player metadata state and theatre overlay requests. Each channel has
 * one scoped method that creates the object. Two unscoped methods then return that same object,
 * typed as its DataProvider side and as its DataUpdater side. Because both sides resolve to one
 * instance per fragment, code that writes through an updater and code that observes through a
 * provider in the same fragment share one object.
 */
package tv.twitch.android.shared.player.overlay.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest

@Module
class CommonOverlayDataModule {

    /**
     * The fragment scope is what makes the methods below share one dispatcher; without it Dagger
     * would build a new dispatcher per injection, and updaters and providers would hold separate
     * objects that never see each other's data.
     */
    @Provides
    @FragmentScoped
    fun providePlayerOverlayEventDispatcher(): SharedEventDispatcher<RxPlayerOverlayEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Creates nothing itself; it hands out the fragment's existing dispatcher under its read-only
     * interface.
     */
    @Provides
    fun providePlayerOverlayEventProvider(dispatcher: SharedEventDispatcher<RxPlayerOverlayEvent>): DataProvider<RxPlayerOverlayEvent> {
        return dispatcher
    }

    @Provides
    fun providePlayerOverlayEventUpdater(dispatcher: SharedEventDispatcher<RxPlayerOverlayEvent>): DataUpdater<RxPlayerOverlayEvent> {
        return dispatcher
    }

    /**
     * Metadata is kept in a state repository rather than an event dispatcher, and is scoped per
     * fragment for the same sharing reason as the dispatcher above.
     */
    @Provides
    @FragmentScoped
    fun provideExtendedPlayerMetadataEventRepository(): StateObserverRepository<ExtendedPlayerMetadataState> {
        return StateObserverRepository()
    }

    @Provides
    fun provideExtendedPlayerMetadataEventProvider(repository: StateObserverRepository<ExtendedPlayerMetadataState>): DataProvider<ExtendedPlayerMetadataState> {
        return repository
    }

    @Provides
    fun provideExtendedPlayerMetadataEventUpdater(repository: StateObserverRepository<ExtendedPlayerMetadataState>): DataUpdater<ExtendedPlayerMetadataState> {
        return repository
    }

    @Provides
    @FragmentScoped
    fun provideTheatreOverlayRequestDispatcher(): SharedEventDispatcher<TheatreOverlayRequest> {
        return SharedEventDispatcher()
    }

    @Provides
    fun provideTheatreOverlayRequestProvider(dispatcher: SharedEventDispatcher<TheatreOverlayRequest>): DataProvider<TheatreOverlayRequest> {
        return dispatcher
    }

    @Provides
    fun provideTheatreOverlayRequestUpdater(dispatcher: SharedEventDispatcher<TheatreOverlayRequest>): DataUpdater<TheatreOverlayRequest> {
        return dispatcher
    }
}
