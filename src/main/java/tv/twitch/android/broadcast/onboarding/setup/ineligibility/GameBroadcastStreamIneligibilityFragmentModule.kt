/*
 * Supplies the presenter's two argument-based dependencies, the ineligibility model and an
 * optional tracking medium, both read from the fragment's arguments bundle.
 */
package tv.twitch.android.broadcast.onboarding.setup.ineligibility

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class GameBroadcastStreamIneligibilityFragmentModule {

    @Provides
    fun provideStreamIneligibilityModel(fragment: GameBroadcastStreamIneligibilityFragment): GameBroadcastStreamIneligibilityModel {
        // Missing arguments or a missing model fail fast with IllegalArgumentException, so the
        // presenter is never built without a message.
        return fragment.arguments?.getParcelable("StreamIneligibilityModel")
                ?: throw IllegalArgumentException("StreamIneligibilityModel required when navigating to GameBroadcastStreamIneligibilityFragment")
    }

    @Provides
    @Named("medium")
    fun provideTrackingMedium(fragment: GameBroadcastStreamIneligibilityFragment): String? {
        // This is null when there are no arguments or no "medium" key.
        return fragment.arguments?.getString("medium")
    }
}
