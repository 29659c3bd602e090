/*
 * Turns a Bundle into the campaign id String by passing the Bundle from the provider to
 * DropCampaignModule.provideCampaignId. The null check after the module call makes a missing id
 * fail here with a NullPointerException, before the value reaches the code that needs it.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DropCampaignModule_ProvideCampaignIdFactory implements Factory<String> {
    private final DropCampaignModule module;
    private final Provider<Bundle> bundleProvider;

    public static DropCampaignModule_ProvideCampaignIdFactory create(DropCampaignModule dropCampaignModule, Provider<Bundle> bundleProvider) {
        return new DropCampaignModule_ProvideCampaignIdFactory(dropCampaignModule, bundleProvider);
    }

    private DropCampaignModule_ProvideCampaignIdFactory(DropCampaignModule dropCampaignModule, Provider<Bundle> bundleProvider) {
        this.module = dropCampaignModule;
        this.bundleProvider = bundleProvider;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provideCampaignId(this.module, this.bundleProvider.get());
    }

    /**
     * Callers that already hold a Bundle can call this static method directly and skip the
     * provider; the same null rule applies.
     */
    public static String provideCampaignId(DropCampaignModule dropCampaignModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(dropCampaignModule.provideCampaignId(bundle));
    }
}
