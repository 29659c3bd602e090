/*
 * Provides the @Named("medium") string from the fragment's "medium" argument. It is null when the
 * arguments or the key are absent.
 */
package tv.twitch.android.broadcast.onboarding.setup.permission

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class GameBroadcastPermissionsFragmentModule {
    @Provides
    @Named("medium")
    fun provideTrackingMedium(fragment: GameBroadcastPermissionsFragment): String? {
        return fragment.arguments?.getString("medium")
    }

}
