/*
 * Creates one SharedEventDispatcher for player ad metadata events per fragment and exposes it
 * through its write side, DataUpdater, and its read side, DataProvider.
 */
package tv.twitch.android.feature.theatre.dagger.module

import dagger.Module
import dagger.Provides

import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.models.player.PlayerEvent

@Module
class ProdPlayerEventProviderModule {

    /**
     * One dispatcher per fragment, so the ad events the player sends reach the theatre's
     * listeners.
     */
    @Provides
    @FragmentScoped
    fun providePlayerAdEventsDispatcher() = SharedEventDispatcher<PlayerEvent.Metadata.Ads>()

    /**
     * The updater and provider are unscoped but return the fragment-scoped dispatcher, so both
     * sides share the same instance within a fragment.
     */
    @Provides
    fun bindPlayerAdEventsUpdater(dispatcher: SharedEventDispatcher<PlayerEvent.Metadata.Ads>): DataUpdater<PlayerEvent.Metadata.Ads> =
        dispatcher

    @Provides
    fun bindPlayerAdEventsProvider(dispatcher: SharedEventDispatcher<PlayerEvent.Metadata.Ads>): DataProvider<PlayerEvent.Metadata.Ads> =
        dispatcher

}
