/*
 * Supplies the argument Bundle for SubscriptionProductFragment by passing the fragment from its
 * provider to the module's provideArgs and checking the result for null. Because only the module
 * and the provider are held, each get() fetches the fragment and calls the module again.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment;

public final class SubscriptionProductFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final SubscriptionProductFragmentModule module;
    /**
     * The fragment is requested lazily, when get() runs.
     */
    private final Provider<SubscriptionProductFragment> subscriptionProductFragmentProvider;

    public SubscriptionProductFragmentModule_ProvideArgsFactory(SubscriptionProductFragmentModule module, Provider<SubscriptionProductFragment> subscriptionProductFragmentProvider) {
        this.module = module;
        this.subscriptionProductFragmentProvider = subscriptionProductFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is resolved before the module derives the Bundle.
        return provideArgs(module, subscriptionProductFragmentProvider.get());
    }

    public static SubscriptionProductFragmentModule_ProvideArgsFactory create(SubscriptionProductFragmentModule module, Provider<SubscriptionProductFragment> subscriptionProductFragmentProvider) {
        return new SubscriptionProductFragmentModule_ProvideArgsFactory(module, subscriptionProductFragmentProvider);
    }

    public static Bundle provideArgs(SubscriptionProductFragmentModule subscriptionProductFragmentModule, SubscriptionProductFragment subscriptionProductFragment) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideArgs(subscriptionProductFragment));
    }
}
