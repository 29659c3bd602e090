/*
 * Reads the channel display name for the subscription product fragment from the Bundle supplied by
 * its provider, through the module's provideChannelDisplayName. The String is checked for null,
 * and no value is cached between get() calls.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionProductFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    private final SubscriptionProductFragmentModule module;
    /**
     * The Bundle is fetched from this provider on every get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionProductFragmentModule_ProvideChannelDisplayNameFactory(SubscriptionProductFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideChannelDisplayName(module, bundleProvider.get());
    }

    public static SubscriptionProductFragmentModule_ProvideChannelDisplayNameFactory create(SubscriptionProductFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionProductFragmentModule_ProvideChannelDisplayNameFactory(module, bundleProvider);
    }

    public static String provideChannelDisplayName(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideChannelDisplayName(bundle));
    }
}
