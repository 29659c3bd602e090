/*
 * Contributes entries to a Dagger map keyed by destination class, each pointing at a fragment
 * companion that serves as that destination's NavigationResolver. A navigator can look up a
 * destination's class in this map to find how to show it. Four destinations are registered, one
 * per provider.
 */
package tv.twitch.android.feature.drops.dagger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import tv.twitch.android.feature.drops.ViewerLandingDropsPagerFragment
import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment
import tv.twitch.android.feature.drops.router.DropCampaign
import tv.twitch.android.feature.drops.router.DropDetails
import tv.twitch.android.feature.drops.router.GameCampaigns
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationKey
import tv.twitch.android.navigator.NavigationResolver

/**
 * Registers each drops fragment's companion as the navigation resolver of its destination.
 */
@Module
class DropsNavigationModule {

    /**
     * The unchecked cast widens a resolver typed for one destination to the map's value type. It
     * holds only if callers pass a DropCampaign when they use this key.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(DropCampaign::class)
    fun provideDropCampaignNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingDropCampaignFragment.Companion as NavigationResolver<NavigationDestination>

    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(DropDetails::class)
    fun provideDropDetailsNavigation(): NavigationResolver<NavigationDestination> =
        DropDetailsFragment.Companion as NavigationResolver<NavigationDestination>

    /**
     * This key is nested in NavigationDestination itself, unlike the other three keys.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(NavigationDestination.DropsPager::class)
    fun provideDropsPagerNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingDropsPagerFragment.Companion as NavigationResolver<NavigationDestination>

    /**
     * Same cast pattern; this companion maps GameCampaigns to its graph id, its arguments and a
     * nav option that pops any existing copy first.
     */
    @Suppress("UNCHECKED_CAST")
    @Provides
    @IntoMap
    @NavigationKey(GameCampaigns::class)
    fun provideGameCampaignsNavigation(): NavigationResolver<NavigationDestination> =
        ViewerLandingGameCampaignsFragment.Companion as NavigationResolver<NavigationDestination>
}
