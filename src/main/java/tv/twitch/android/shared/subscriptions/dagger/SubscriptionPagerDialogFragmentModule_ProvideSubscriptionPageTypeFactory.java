/*
 * Determines the SubscriptionPageType for the subscription pager dialog by handing the Bundle from
 * its provider to the module's provideSubscriptionPageType. The value is checked for null before
 * it is returned. Each get() consults the provider and the module again, since the factory caches
 * nothing.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.models.subscriptions.SubscriptionPageType;

public final class SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPageTypeFactory implements Factory<SubscriptionPageType> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * Provides the Bundle lazily, once per get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPageTypeFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscriptionPageType get() {
        return provideSubscriptionPageType(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPageTypeFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPageTypeFactory(module, bundleProvider);
    }

    public static SubscriptionPageType provideSubscriptionPageType(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A null page type from the module causes checkNotNullFromProvides to throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscriptionPageType(bundle));
    }
}
