package tv.twitch.android.shared.gueststar.dagger

import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName

class GuestStarModule {
    @Named
    fun provideChannelId(playable: Playable): Int {
        return playable.channelId!!
    }

    @Named
    fun provideChannelName(playable: Playable): String {
        return playable.channelName!!
    }

    /**
     * A single dispatcher must back both the provider and updater below, so events published by
     * the updater reach subscribers of the provider.
     */
    fun provideRequestToJoinOverlayEventDispatcher() =
        SharedEventDispatcher<Unit>()

    /**
     * Exposes the shared dispatcher read-only, for subscribers to overlay events.
     */
    fun provideRequestToJoinOverlayEventProvider(
        dispatcher: SharedEventDispatcher<Unit>
    ): DataProvider<Unit> =
        dispatcher

    /**
     * Exposes the same dispatcher write-only, for code that emits overlay events.
     */
    fun provideRequestToJoinOverlayEventUpdater(
        dispatcher: SharedEventDispatcher<Unit>
    ): DataUpdater<Unit> =
        dispatcher
}
