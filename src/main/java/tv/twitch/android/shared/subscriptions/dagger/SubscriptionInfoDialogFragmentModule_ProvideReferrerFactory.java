/*
 * Obtains the SubscriptionInfoDialog.Referrer value for the subscription info dialog by handing
 * the Bundle from its provider to the module's provideReferrer. The result passes a non-null
 * check. The factory stores only the module and the provider, so each get() repeats the lookup.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog;

public final class SubscriptionInfoDialogFragmentModule_ProvideReferrerFactory implements Factory<SubscriptionInfoDialog.Referrer> {
    private final SubscriptionInfoDialogFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public SubscriptionInfoDialogFragmentModule_ProvideReferrerFactory(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public SubscriptionInfoDialog.Referrer get() {
        // The Bundle is resolved before the module call and passed straight through.
        return provideReferrer(module, bundleProvider.get());
    }

    public static SubscriptionInfoDialogFragmentModule_ProvideReferrerFactory create(SubscriptionInfoDialogFragmentModule module, Provider<Bundle> bundleProvider) {
        return new SubscriptionInfoDialogFragmentModule_ProvideReferrerFactory(module, bundleProvider);
    }

    public static SubscriptionInfoDialog.Referrer provideReferrer(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // A null Referrer from the module causes checkNotNullFromProvides to throw a
        // NullPointerException rather than return null.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideReferrer(bundle));
    }
}
