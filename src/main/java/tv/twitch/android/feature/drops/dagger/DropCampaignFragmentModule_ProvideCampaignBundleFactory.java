/*
 * Supplies the Bundle bound for a DropCampaignFragment: get() first resolves the fragment from its
 * provider, then hands it to DropCampaignFragmentModule.provideCampaignBundle. The result passes
 * through Dagger's checkNotNullFromProvides, which throws a NullPointerException when the module
 * returns null, so consumers of this binding never receive null.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.drops.campaign.details.DropCampaignFragment;

public final class DropCampaignFragmentModule_ProvideCampaignBundleFactory implements Factory<Bundle> {
    private final DropCampaignFragmentModule module;
    private final Provider<DropCampaignFragment> dropCampaignFragmentProvider;

    /**
     * The constructor is private, so this static create is the only way to build an instance.
     */
    public static DropCampaignFragmentModule_ProvideCampaignBundleFactory create(DropCampaignFragmentModule dropCampaignFragmentModule, Provider<DropCampaignFragment> dropCampaignFragmentProvider) {
        return new DropCampaignFragmentModule_ProvideCampaignBundleFactory(dropCampaignFragmentModule, dropCampaignFragmentProvider);
    }

    private DropCampaignFragmentModule_ProvideCampaignBundleFactory(DropCampaignFragmentModule dropCampaignFragmentModule, Provider<DropCampaignFragment> dropCampaignFragmentProvider) {
        this.module = dropCampaignFragmentModule;
        this.dropCampaignFragmentProvider = dropCampaignFragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        // No value is cached here, so each get() asks the provider for the fragment again and
        // calls the module method anew.
        return provideCampaignBundle(this.module, this.dropCampaignFragmentProvider.get());
    }

    public static Bundle provideCampaignBundle(DropCampaignFragmentModule dropCampaignFragmentModule, DropCampaignFragment dropCampaignFragment) {
        return Preconditions.checkNotNullFromProvides(dropCampaignFragmentModule.provideCampaignBundle(dropCampaignFragment));
    }
}
