/*
 * Obtains the SubscribeButtonTrackingMetadata for the subscription pager dialog from a Bundle.
 * get() takes the Bundle from its provider and lets the module's
 * provideSubscribeButtonTrackingMetadata build or extract the metadata. A non-null check guards
 * the result. No metadata is stored, so each get() performs the lookup again.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata;

public final class SubscriptionPagerDialogFragmentModule_ProvideSubscribeButtonTrackingMetadataFactory implements Factory<SubscribeButtonTrackingMetadata> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * Queried on each get(); the factory keeps no Bundle of its own.
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideSubscribeButtonTrackingMetadataFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscribeButtonTrackingMetadata get() {
        // The Bundle is resolved before the module runs, so the module always receives the
        // provider's current value.
        return provideSubscribeButtonTrackingMetadata(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideSubscribeButtonTrackingMetadataFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideSubscribeButtonTrackingMetadataFactory(module, bundleProvider);
    }

    public static SubscribeButtonTrackingMetadata provideSubscribeButtonTrackingMetadata(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module returns null
        // metadata.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscribeButtonTrackingMetadata(bundle));
    }
}
