/*
 * Supplies the argument Bundle for SubscriptionPagerDialogFragment by passing the fragment from
 * its provider to the module's provideArgs. The Bundle is checked for null before it is returned.
 * Construction stores only the module and the provider, so the fragment is fetched and the module
 * consulted on every get().
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment;

public final class SubscriptionPagerDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * Looked up once per get(); the fragment instance itself is never held in a field.
     */
    private final Provider<SubscriptionPagerDialogFragment> subscriptionPagerDialogFragmentProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideArgsFactory(SubscriptionPagerDialogFragmentModule module, Provider<SubscriptionPagerDialogFragment> subscriptionPagerDialogFragmentProvider) {
        this.module = module;
        this.subscriptionPagerDialogFragmentProvider = subscriptionPagerDialogFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is resolved first, and only then does the module derive the Bundle from it.
        return provideArgs(module, subscriptionPagerDialogFragmentProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideArgsFactory create(SubscriptionPagerDialogFragmentModule module, Provider<SubscriptionPagerDialogFragment> subscriptionPagerDialogFragmentProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideArgsFactory(module, subscriptionPagerDialogFragmentProvider);
    }

    public static Bundle provideArgs(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, SubscriptionPagerDialogFragment subscriptionPagerDialogFragment) {
        // A null Bundle from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideArgs(subscriptionPagerDialogFragment));
    }
}
