/*
 * Extracts the channel display name for the subscription pager dialog from a Bundle supplied by
 * its provider. The module's provideChannelDisplayName does the reading, and a non-null check
 * guards the returned String. Nothing is cached.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionPagerDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    private final SubscriptionPagerDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideChannelDisplayNameFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // Each call fetches a fresh Bundle from the provider before delegating.
        return provideChannelDisplayName(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideChannelDisplayNameFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideChannelDisplayNameFactory(module, bundleProvider);
    }

    public static String provideChannelDisplayName(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides when the module yields null.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
