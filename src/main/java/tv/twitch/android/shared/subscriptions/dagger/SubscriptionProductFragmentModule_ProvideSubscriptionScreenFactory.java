/*
 * Produces the SubscriptionScreen for the subscription product fragment by passing the Bundle from
 * its provider to the module's provideSubscriptionScreen. The value passes a non-null check. Each
 * get() repeats the lookup, since the factory holds only the module and the provider.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.commerce.SubscriptionScreen;

public final class SubscriptionProductFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    private final SubscriptionProductFragmentModule module;
    /**
     * Resolved at get() time rather than at construction.
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionProductFragmentModule_ProvideSubscriptionScreenFactory(SubscriptionProductFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscriptionScreen get() {
        return provideSubscriptionScreen(module, bundleProvider.get());
    }

    public static SubscriptionProductFragmentModule_ProvideSubscriptionScreenFactory create(SubscriptionProductFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionProductFragmentModule_ProvideSubscriptionScreenFactory(module, bundleProvider);
    }

    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Bundle bundle) {
        // Throws a NullPointerException through checkNotNullFromProvides if the module returns
        // null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideSubscriptionScreen(bundle));
    }
}
