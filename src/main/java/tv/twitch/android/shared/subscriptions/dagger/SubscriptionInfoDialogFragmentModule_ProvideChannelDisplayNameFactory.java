/*
 * Extracts the channel display name for the subscription info dialog from a Bundle. get() takes
 * the Bundle from its provider and hands it to the module's provideChannelDisplayName. A non-null
 * check guards the returned String, and no value is cached between calls.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionInfoDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    private final SubscriptionInfoDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public SubscriptionInfoDialogFragmentModule_ProvideChannelDisplayNameFactory(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        // The provider is asked for the Bundle on each call, so a changed Bundle is reflected the
        // next time get() runs.
        return provideChannelDisplayName(module, bundleProvider.get());
    }

    public static SubscriptionInfoDialogFragmentModule_ProvideChannelDisplayNameFactory create(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionInfoDialogFragmentModule_ProvideChannelDisplayNameFactory(module, bundleProvider);
    }

    public static String provideChannelDisplayName(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides when the module returns null.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
