/*
 * Dagger module for the call end fragment's subcomponent. Its one provider reads the host user
 * model from the fragment, so the fragment instance must already be bound there.
 */
package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.gueststar.broadcast.callend.GuestStarCallEndFragment
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

@Module
interface GuestStarCallEndFragmentModule {
    companion object {
        /** The host whose call ended, from the fragment's arguments. */
        @Provides
        fun provideHostChannel(fragment: GuestStarCallEndFragment): GuestStarUserModel = fragment.hostChannel
    }
}
