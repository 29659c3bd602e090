/*
 * Reads a List of UserDropCampaignModel from a Bundle by pulling the Bundle from its provider and
 * calling DropCampaignModule.provideGameCampaignId. A null list makes checkNotNullFromProvides
 * throw, while an empty list passes through unchanged.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel;

public final class DropCampaignModule_ProvideGameCampaignIdFactory implements Factory<List<UserDropCampaignModel>> {
    private final DropCampaignModule module;
    private final Provider<Bundle> bundleProvider;

    public static DropCampaignModule_ProvideGameCampaignIdFactory create(DropCampaignModule dropCampaignModule, Provider<Bundle> bundleProvider) {
        return new DropCampaignModule_ProvideGameCampaignIdFactory(dropCampaignModule, bundleProvider);
    }

    private DropCampaignModule_ProvideGameCampaignIdFactory(DropCampaignModule dropCampaignModule, Provider<Bundle> bundleProvider) {
        this.module = dropCampaignModule;
        this.bundleProvider = bundleProvider;
    }

    @Override // javax.inject.Provider
    public List<UserDropCampaignModel> get() {
        // This factory stores only the module and the provider, so each get() pulls a Bundle
        // afresh and rebuilds the list.
        return provideGameCampaignId(this.module, this.bundleProvider.get());
    }

    public static List<UserDropCampaignModel> provideGameCampaignId(DropCampaignModule dropCampaignModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(dropCampaignModule.provideGameCampaignId(bundle));
    }
}
