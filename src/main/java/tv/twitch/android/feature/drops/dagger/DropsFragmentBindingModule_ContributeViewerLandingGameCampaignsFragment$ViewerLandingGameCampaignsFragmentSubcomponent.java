package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment;

/**
 * Injector for ViewerLandingGameCampaignsFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeViewerLandingGameCampaignsFragment$ViewerLandingGameCampaignsFragmentSubcomponent extends AndroidInjector<ViewerLandingGameCampaignsFragment> {
}
