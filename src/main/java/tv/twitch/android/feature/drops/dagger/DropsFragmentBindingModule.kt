/*
 * Declares the drops fragments for dagger.android. For each abstract method, Dagger generates a
 * module with its own subcomponent and class-keyed factory binding, like the companion
 * DropsFragmentBindingModule_Contribute classes. Modules listed in an annotation go only into that
 * fragment's subcomponent, so DropCampaignModule is installed separately in four of them.
 */
package tv.twitch.android.feature.drops.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.drops.DropsPagerFragment
import tv.twitch.android.feature.drops.ViewerLandingDropsPagerFragment
import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment
import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment
import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment
import tv.twitch.android.feature.drops.inventory.details.DropDetailsFragment

/**
 * The drops inventory's screens (the pager, a campaign, a game's campaigns, a drop's details, and their viewer
 * landing forms), each injected by its own subcomponent (see the DropsFragmentBindingModule_Contribute* modules).
 */
@Module
abstract class DropsFragmentBindingModule {
    /**
     * No modules here: the pager fragments get only the parent component's bindings and
     * themselves.
     */
    @ContributesAndroidInjector
    abstract fun contributeDropsPagerFragment(): DropsPagerFragment

    @ContributesAndroidInjector(modules = [DropCampaignFragmentModule::class, DropCampaignModule::class])
    abstract fun contributeDropCampaignFragment(): DropCampaignFragment

    @ContributesAndroidInjector(modules = [GameCampaignFragmentModule::class, DropCampaignModule::class])
    abstract fun contributeGameCampaignsFragment(): GameCampaignsFragment

    /**
     * Only the details screen uses DropDetailsModule, and it takes no DropCampaignModule.
     */
    @ContributesAndroidInjector(modules = [DropDetailsModule::class])
    abstract fun contributeDropDetailsFragment(): DropDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributeViewerLandingDropsPagerFragment(): ViewerLandingDropsPagerFragment

    /**
     * The viewer landing forms take their own fragment modules but also install
     * DropCampaignModule, as the regular campaign screens do.
     */
    @ContributesAndroidInjector(modules = [ViewerLandingDropCampaignFragmentModule::class, DropCampaignModule::class])
    abstract fun contributeViewerLandingDropCampaignFragment(): ViewerLandingDropCampaignFragment

    @ContributesAndroidInjector(modules = [ViewerLandingGameCampaignFragmentModule::class, DropCampaignModule::class])
    abstract fun contributeViewerLandingGameCampaignsFragment(): ViewerLandingGameCampaignsFragment
}
