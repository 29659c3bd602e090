/*
 * Supplies a Bundle for a GameCampaignsFragment: get() resolves the fragment from its provider and
 * gives it to GameCampaignFragmentModule.provideGameCampaignBundle, whose result must be non-null.
 * It works like the DropCampaignFragment bundle factory and differs only in its module and
 * fragment type.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.drops.campaign.gameCampaigns.GameCampaignsFragment;

public final class GameCampaignFragmentModule_ProvideGameCampaignBundleFactory implements Factory<Bundle> {
    private final GameCampaignFragmentModule module;
    private final Provider<GameCampaignsFragment> gameCampaignsFragmentProvider;

    public static GameCampaignFragmentModule_ProvideGameCampaignBundleFactory create(GameCampaignFragmentModule gameCampaignFragmentModule, Provider<GameCampaignsFragment> gameCampaignsFragmentProvider) {
        return new GameCampaignFragmentModule_ProvideGameCampaignBundleFactory(gameCampaignFragmentModule, gameCampaignsFragmentProvider);
    }

    /**
     * Only references are stored here, and neither the fragment nor the Bundle is touched until
     * get() runs, so building the factory does nothing to the fragment.
     */
    private GameCampaignFragmentModule_ProvideGameCampaignBundleFactory(GameCampaignFragmentModule gameCampaignFragmentModule, Provider<GameCampaignsFragment> gameCampaignsFragmentProvider) {
        this.module = gameCampaignFragmentModule;
        this.gameCampaignsFragmentProvider = gameCampaignsFragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideGameCampaignBundle(this.module, this.gameCampaignsFragmentProvider.get());
    }

    /**
     * A null Bundle from the module makes checkNotNullFromProvides throw a NullPointerException,
     * so null is never returned.
     */
    public static Bundle provideGameCampaignBundle(GameCampaignFragmentModule gameCampaignFragmentModule, GameCampaignsFragment gameCampaignsFragment) {
        return Preconditions.checkNotNullFromProvides(gameCampaignFragmentModule.provideGameCampaignBundle(gameCampaignsFragment));
    }
}
