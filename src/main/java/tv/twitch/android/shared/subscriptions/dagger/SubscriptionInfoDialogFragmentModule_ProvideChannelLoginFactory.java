/*
 * Reads the channel login for the subscription info dialog out of a Bundle through the module's
 * provideChannelLogin. The Bundle comes from the provider at get() time, and the String is checked
 * for null before it is returned.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionInfoDialogFragmentModule_ProvideChannelLoginFactory implements Factory<String> {
    private final SubscriptionInfoDialogFragmentModule module;
    /**
     * The Bundle is not captured at construction; it is requested on each get().
     */
    private final Provider<Bundle> bundleProvider;

    public SubscriptionInfoDialogFragmentModule_ProvideChannelLoginFactory(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideChannelLogin(module, bundleProvider.get());
    }

    public static SubscriptionInfoDialogFragmentModule_ProvideChannelLoginFactory create(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionInfoDialogFragmentModule_ProvideChannelLoginFactory(module, bundleProvider);
    }

    public static String provideChannelLogin(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // Throws a NullPointerException via checkNotNullFromProvides if the module yields null.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideChannelLogin(bundle));
    }
}
