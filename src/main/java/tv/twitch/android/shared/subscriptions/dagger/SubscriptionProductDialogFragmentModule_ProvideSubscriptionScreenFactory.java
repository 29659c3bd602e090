/*
 * Produces the SubscriptionScreen for the subscription product dialog by reading a Bundle from its
 * provider and passing it to the module's provideSubscriptionScreen. The result must be non-null.
 * The factory keeps no value, so every get() fetches the Bundle and consults the module again.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.commerce.SubscriptionScreen;

public final class SubscriptionProductDialogFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    private final SubscriptionProductDialogFragmentModule module;
    /**
     * Resolved at get() time, not at construction.
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionProductDialogFragmentModule_ProvideSubscriptionScreenFactory(SubscriptionProductDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscriptionScreen get() {
        return provideSubscriptionScreen(module, bundleProvider.get());
    }

    public static SubscriptionProductDialogFragmentModule_ProvideSubscriptionScreenFactory create(SubscriptionProductDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionProductDialogFragmentModule_ProvideSubscriptionScreenFactory(module, bundleProvider);
    }

    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Bundle bundle) {
        // A null SubscriptionScreen from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideSubscriptionScreen(bundle));
    }
}
