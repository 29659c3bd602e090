/*
 * Reads the channel name for the subscription pager dialog out of a Bundle. get() pulls the Bundle
 * from its provider, passes it to the module's provideChannelName, and returns the String only if
 * it is non-null.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionPagerDialogFragmentModule_ProvideChannelNameFactory implements Factory<String> {
    private final SubscriptionPagerDialogFragmentModule module;
    /**
     * The Bundle is requested lazily, on each get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionPagerDialogFragmentModule_ProvideChannelNameFactory(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideChannelName(module, bundleProvider.get());
    }

    public static SubscriptionPagerDialogFragmentModule_ProvideChannelNameFactory create(SubscriptionPagerDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionPagerDialogFragmentModule_ProvideChannelNameFactory(module, bundleProvider);
    }

    public static String provideChannelName(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChannelName(bundle));
    }
}
