/*
 * Supplies the argument Bundle for SubscriptionProductDialogFragment by passing the fragment from
 * its provider to the module's provideArgs. The Bundle is checked for null before it is returned.
 * The factory stores only the module and the provider, so the fragment is fetched and the module
 * called on every get(), with nothing retained between calls.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment;

public final class SubscriptionProductDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final SubscriptionProductDialogFragmentModule module;
    /**
     * Read lazily, so the fragment is requested only when a Bundle is needed.
     */
    private final Provider<SubscriptionProductDialogFragment> subscriptionProductDialogFragmentProvider;

    public SubscriptionProductDialogFragmentModule_ProvideArgsFactory(SubscriptionProductDialogFragmentModule module, Provider<SubscriptionProductDialogFragment> subscriptionProductDialogFragmentProvider) {
        this.module = module;
        this.subscriptionProductDialogFragmentProvider = subscriptionProductDialogFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment comes first, and the module derives the Bundle from it.
        return provideArgs(module, subscriptionProductDialogFragmentProvider.get());
    }

    public static SubscriptionProductDialogFragmentModule_ProvideArgsFactory create(SubscriptionProductDialogFragmentModule module, Provider<SubscriptionProductDialogFragment> subscriptionProductDialogFragmentProvider) {
        return new SubscriptionProductDialogFragmentModule_ProvideArgsFactory(module, subscriptionProductDialogFragmentProvider);
    }

    public static Bundle provideArgs(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, SubscriptionProductDialogFragment subscriptionProductDialogFragment) {
        // Throws a NullPointerException through checkNotNullFromProvides if the module returns
        // null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideArgs(subscriptionProductDialogFragment));
    }
}
