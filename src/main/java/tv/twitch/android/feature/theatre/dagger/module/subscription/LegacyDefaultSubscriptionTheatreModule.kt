package tv.twitch.android.feature.theatre.dagger.module.subscription

import javax.inject.Named

class LegacyDefaultSubscriptionTheatreModule {

    @Named("OverlaySubscriptionExperienceInLandscapeSupported")
    fun providesOverlaySubscriptionExperienceInLandscapeSupported(): Boolean {
        return true
    }
}
