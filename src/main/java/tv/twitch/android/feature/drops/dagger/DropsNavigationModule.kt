package tv.twitch.android.feature.drops.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import tv.twitch.android.feature.drops.ViewerLandingDropsPagerFragment
import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

/**
 * Adds each drops fragment's companion to the shared set of navigation resolvers.
 */
@Module
class DropsNavigationModule {

    /**
     * The cast is unchecked because each companion resolves one particular destination type. A
     * resolver therefore has to receive only its own destination, or the call fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideDropCampaignNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingDropCampaignFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideDropDetailsNavigation(): NavigationResolver<NavigationDestination> =
        DropDetailsFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideDropsPagerNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingDropsPagerFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoSet
    fun provideGameCampaignsNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingGameCampaignsFragment.Companion as NavigationResolver<NavigationDestination>
}
