package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment;

/**
 * Injector for ViewerLandingDropCampaignFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeViewerLandingDropCampaignFragment$ViewerLandingDropCampaignFragmentSubcomponent extends AndroidInjector<ViewerLandingDropCampaignFragment> {
}
