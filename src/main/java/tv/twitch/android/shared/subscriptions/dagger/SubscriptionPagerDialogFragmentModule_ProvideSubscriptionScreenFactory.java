/*
 * Produces the SubscriptionScreen for the subscription pager dialog by giving the Bundle from its
 * provider to the module's provideSubscriptionScreen. The result passes a non-null check, and
 * nothing is cached, so each get() repeats the work.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.commerce.SubscriptionScreen;

public final class SubscriptionPagerDialogFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * The Bundle is pulled from this provider on every get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideSubscriptionScreenFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscriptionScreen get() {
        // Both steps run on each call: the Bundle lookup first, then the module.
        return provideSubscriptionScreen(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideSubscriptionScreenFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideSubscriptionScreenFactory(module, bundleProvider);
    }

    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides when the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscriptionScreen(bundle));
    }
}
