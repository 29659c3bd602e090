/*
 * Provides the user-removed model to its fragment's graph by reading it from the fragment's
 * arguments.
 */
package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedFragment
import tv.twitch.android.feature.gueststar.error.GuestStarUserRemovedModel

@Module
abstract class GuestStarUserRemovedFragmentModule {
    companion object {
        @Provides
        fun providesGuestStarUserRemovedModel(fragment: GuestStarUserRemovedFragment): GuestStarUserRemovedModel {
            // Reads the key "GuestStarUserRemovedModel"; absent arguments or a missing entry throw
            // IllegalArgumentException when the model is first injected.
            return fragment.arguments
                    ?.getParcelable("GuestStarUserRemovedModel")
                    ?: throw IllegalArgumentException("GuestStarBroadcastModel required to navigation to GuestStarBroadcastFragment")
        }
    }
}
