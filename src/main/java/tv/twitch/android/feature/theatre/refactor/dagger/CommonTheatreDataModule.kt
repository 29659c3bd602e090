/*
 * Sets up the shared state and event channels of a theatre fragment. Chat visibility and theatre
 * view state each live in one fragment-scoped StateObserverRepository. Coordinator events and
 * coordinator requests each flow through one fragment-scoped SharedEventDispatcher. Each of these
 * objects is exposed as both a DataProvider and a DataUpdater, so what one component writes, the
 * others observe. The remaining bindings narrow concrete classes to the interfaces that consumers
 * ask for.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides

import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerModeRepository
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.pub.OmSdkIsLandscapeHelper
import tv.twitch.android.shared.ads.pub.TheatreOmSdkIsLandscapeHelper
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

@Module
class CommonTheatreDataModule {

    @Provides
    fun provideOmSdkIsLandscapeHelper(theatreHelper: TheatreOmSdkIsLandscapeHelper): OmSdkIsLandscapeHelper =
        theatreHelper

    /**
     * The binding is unscoped, so playerStateObserver() is called again for every injection site.
     */
    @Provides
    fun providePlayerStateProvider(presenter: PlayerPresenter): DataProvider<PlayerPresenterState> =
        StaticDataProvider(presenter.playerStateObserver())

    /**
     * Fragment scope makes the chat visibility provider and updater below resolve to this one
     * repository.
     */
    @Provides
    @FragmentScoped
    fun provideChatVisibilityStateObserver(): StateObserverRepository<ChatVisibility> = StateObserverRepository()

    @Provides
    fun provideChatVisibilityProvider(repository: StateObserverRepository<ChatVisibility>): DataProvider<ChatVisibility> {
        return repository
    }

    @Provides
    fun provideChatVisibilityUpdater(repository: StateObserverRepository<ChatVisibility>): DataUpdater<ChatVisibility> {
        return repository
    }

    /**
     * A single theatre view state repository per fragment, shared by its provider and updater
     * bindings.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreViewStateRepository(): StateObserverRepository<TheatreViewState> =
        StateObserverRepository()

    @Provides
    fun provideTheatreViewStateProvider(repository: StateObserverRepository<TheatreViewState>): DataProvider<TheatreViewState> {
        return repository
    }

    @Provides
    fun provideTheatreViewStateUpdater(repository: StateObserverRepository<TheatreViewState>): DataUpdater<TheatreViewState> {
        return repository
    }

    /**
     * Both player mode bindings resolve to PlayerModeRepository. They share one instance only if
     * that class carries a scope.
     */
    @Provides
    fun providePlayerModeProvider(repository: PlayerModeRepository): PlayerModeProvider = repository

    @Provides
    fun providePlayerModeUpdater(repository: PlayerModeRepository): DataUpdater<PlayerMode> = repository

    /**
     * The provider and updater both return this dispatcher, so events pushed through the updater
     * reach the provider's subscribers in the same fragment.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreCoordinatorEventDispatcher(): SharedEventDispatcher<TheatreCoordinatorEvent> =
        SharedEventDispatcher()

    @Provides
    fun provideTheatreCoordinatorEventProvider(dispatcher: SharedEventDispatcher<TheatreCoordinatorEvent>): DataProvider<TheatreCoordinatorEvent> {
        return dispatcher
    }

    @Provides
    fun provideTheatreCoordinatorEventUpdater(dispatcher: SharedEventDispatcher<TheatreCoordinatorEvent>): DataUpdater<TheatreCoordinatorEvent> {
        return dispatcher
    }

    /**
     * Dagger keys this binding by its full generic type, so it stays separate from the event
     * dispatcher above.
     */
    @Provides
    @FragmentScoped
    fun provideTheatreCoordinatorUpdateDispatcher(): SharedEventDispatcher<TheatreCoordinatorRequest> =
        SharedEventDispatcher()

    @Provides
    fun provideTheatreCoordinatorUpdateProvider(dispatcher: SharedEventDispatcher<TheatreCoordinatorRequest>): DataProvider<TheatreCoordinatorRequest> {
        return dispatcher
    }

    @Provides
    fun provideTheatreCoordinatorUpdateUpdater(dispatcher: SharedEventDispatcher<TheatreCoordinatorRequest>): DataUpdater<TheatreCoordinatorRequest> {
        return dispatcher
    }

    /**
     * Exposes only the updating side of PlayerSizeProvider to consumers of
     * DataUpdater<PlayerSize>.
     */
    @Provides
    fun providePlayerSizeDataUpdater(playerSizeProvider: PlayerSizeProvider): DataUpdater<PlayerSize> =
        playerSizeProvider
}
