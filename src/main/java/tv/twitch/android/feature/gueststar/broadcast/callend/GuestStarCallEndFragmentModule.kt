/*
 * Supplies the host channel to the call-end dependency graph by reading it from the fragment's
 * arguments, so the presenter can take it as a constructor parameter.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend

import dagger.Module
import dagger.Provides

@Module
interface GuestStarCallEndFragmentModule {
    companion object {
        @Provides
        @JvmName("provideHostChannel\$feature_gueststar_release")
        internal fun provideHostChannel(fragment: GuestStarCallEndFragment) = fragment.hostChannel
    }
}
