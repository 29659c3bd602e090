/*
 * Exposes the not-invited fragment's host channel to its graph, so the presenter can receive it by
 * constructor injection.
 */
package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.gueststar.error.GuestStarNotInvitedFragment
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel

@Module
interface GuestStarNotInvitedFragmentModule {
    companion object {
        @Provides
        internal fun provideHostChannel(fragment: GuestStarNotInvitedFragment): GuestStarUserModel? {
            // A null here flows into the presenter's state, and the view then offers exit instead
            // of a link to the host.
            return fragment.hostChannel
        }
    }
}
