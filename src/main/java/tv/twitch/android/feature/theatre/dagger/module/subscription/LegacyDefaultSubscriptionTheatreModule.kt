/*
 * Supplies one named flag that marks the landscape overlay subscription experience as supported.
 */
package tv.twitch.android.feature.theatre.dagger.module.subscription

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LegacyDefaultSubscriptionTheatreModule {

    /**
     * This is a constant, so no input can turn it off.
     */
    @Provides
    @Named("OverlaySubscriptionExperienceInLandscapeSupported")
    fun providesOverlaySubscriptionExperienceInLandscapeSupported(): Boolean {
        return true
    }
}
