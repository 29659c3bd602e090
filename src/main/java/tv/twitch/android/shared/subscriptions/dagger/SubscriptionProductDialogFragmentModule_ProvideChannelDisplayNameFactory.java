/*
 * Extracts the channel display name for the subscription product dialog by passing the Bundle from
 * its provider to the module's provideChannelDisplayName. A non-null check guards the returned
 * String, and the lookup repeats on each get() because no value is cached.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionProductDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    private final SubscriptionProductDialogFragmentModule module;
    /**
     * The Bundle is requested from this provider on each get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionProductDialogFragmentModule_ProvideChannelDisplayNameFactory(SubscriptionProductDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideChannelDisplayName(module, bundleProvider.get());
    }

    public static SubscriptionProductDialogFragmentModule_ProvideChannelDisplayNameFactory create(SubscriptionProductDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionProductDialogFragmentModule_ProvideChannelDisplayNameFactory(module, bundleProvider);
    }

    public static String provideChannelDisplayName(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Bundle bundle) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
