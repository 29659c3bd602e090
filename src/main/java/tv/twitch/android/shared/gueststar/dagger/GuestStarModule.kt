/*
 * Exposes the current Playable's channel id and name under named qualifiers, and builds one Unit
 * event dispatcher per fragment that is bound as both DataProvider and DataUpdater, so events sent
 * through the updater reach readers of the provider.
 */
package tv.twitch.android.shared.gueststar.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName

@Module
class GuestStarModule {
    @Provides
    @Named("channelId")
    fun provideChannelId(playable: Playable): Int {
        // A VOD or clip opened from a link is partial until it is fetched: no channel yet, 0 as the app's parser gives.
        return playable.channelId ?: 0
    }

    @Provides
    @Named("channelName")
    fun provideChannelName(playable: Playable): String {
        // A Playable with no channel name yields an empty string rather than null.
        return playable.channelName.orEmpty()
    }

    /**
     * The fragment scope keeps a single dispatcher, so the provider and updater bindings below
     * receive the same instance and events pass between them.
     */
    @Provides
    @FragmentScoped
    fun provideRequestToJoinOverlayEventDispatcher() =
        SharedEventDispatcher<Unit>()

    @Provides
    fun provideRequestToJoinOverlayEventProvider(
        dispatcher: SharedEventDispatcher<Unit>
    ): DataProvider<Unit> =
        dispatcher

    @Provides
    fun provideRequestToJoinOverlayEventUpdater(
        dispatcher: SharedEventDispatcher<Unit>
    ): DataUpdater<Unit> =
        dispatcher
}
