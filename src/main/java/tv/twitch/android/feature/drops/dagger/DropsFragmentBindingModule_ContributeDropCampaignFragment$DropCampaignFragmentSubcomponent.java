package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment;

/**
 * Injector for DropCampaignFragment; it declares no members beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeDropCampaignFragment$DropCampaignFragmentSubcomponent extends AndroidInjector<DropCampaignFragment> {
}
