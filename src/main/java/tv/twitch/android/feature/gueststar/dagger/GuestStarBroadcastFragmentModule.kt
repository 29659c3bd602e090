/*
 * Provides the broadcast fragment's model from its arguments, plus one fragment-scoped dispatcher
 * for participant overlay events. The dispatcher is exposed as both a provider and an updater, so
 * code in the same fragment that publishes events and code that observes them share one instance.
 */
package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastFragment
import tv.twitch.android.feature.gueststar.broadcast.GuestStarBroadcastModel
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayEvent

@Module
abstract class GuestStarBroadcastFragmentModule {
    companion object {
        @Provides
        fun providesGuestStarBroadcastModel(fragment: GuestStarBroadcastFragment): GuestStarBroadcastModel {
            // Reads the Parcelable under the key "GuestStarBroadcastModel"; missing arguments or a
            // missing entry both end in IllegalArgumentException, so the fragment must be created
            // with this key set.
            return fragment.arguments
                    ?.getParcelable("GuestStarBroadcastModel")
                    ?: throw IllegalArgumentException("GuestStarBroadcastModel required to navigation to GuestStarBroadcastFragment")
        }

        @Provides
        @FragmentScoped
        fun provideGuestStarParticipantOverlayEventDispatcher() = SharedEventDispatcher<GuestStarParticipantOverlayEvent>()

        @Provides
        fun provideGuestStarParticipantOverlayEventProvider(dispatcher: SharedEventDispatcher<GuestStarParticipantOverlayEvent>): DataProvider<GuestStarParticipantOverlayEvent> = dispatcher

        @Provides
        fun provideGuestStarParticipantOverlayEventUpdater(dispatcher: SharedEventDispatcher<GuestStarParticipantOverlayEvent>): DataUpdater<GuestStarParticipantOverlayEvent> = dispatcher
    }
}
