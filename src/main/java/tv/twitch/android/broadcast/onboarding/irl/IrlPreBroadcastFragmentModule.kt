/*
 * Provides the fragment's "medium" argument under that name, or null when it is absent.
 */
package tv.twitch.android.broadcast.onboarding.irl

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class IrlPreBroadcastFragmentModule {
    @Provides
    @Named("medium")
    fun provideTrackingMedium(fragment: PreBroadcastFragment): String? {
        return fragment.arguments?.getString("medium")
    }
}
