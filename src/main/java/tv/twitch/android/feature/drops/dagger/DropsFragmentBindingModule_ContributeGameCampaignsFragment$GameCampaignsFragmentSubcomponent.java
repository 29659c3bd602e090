package tv.twitch.android.feature.drops.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment;

/**
 * Injector for GameCampaignsFragment; it adds nothing beyond AndroidInjector.
 */
public interface DropsFragmentBindingModule_ContributeGameCampaignsFragment$GameCampaignsFragmentSubcomponent extends AndroidInjector<GameCampaignsFragment> {
}
