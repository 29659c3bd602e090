/*
 * Supplies the argument Bundle of SubscriptionInfoDialog by passing the dialog from its provider
 * to the module's provideArgs. The result is checked for null before it is returned. Each get()
 * re-reads the dialog provider and calls the module again, since the factory stores only those two
 * references.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog;

public final class SubscriptionInfoDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    private final SubscriptionInfoDialogFragmentModule module;
    private final Provider<SubscriptionInfoDialog> subscriptionInfoDialogProvider;

    public SubscriptionInfoDialogFragmentModule_ProvideArgsFactory(SubscriptionInfoDialogFragmentModule module, Provider<SubscriptionInfoDialog> subscriptionInfoDialogProvider) {
        this.module = module;
        this.subscriptionInfoDialogProvider = subscriptionInfoDialogProvider;
    }

    @Override
    public Bundle get() {
        // The dialog is fetched first, and its Bundle is produced from it through the module.
        return provideArgs(module, subscriptionInfoDialogProvider.get());
    }

    public static SubscriptionInfoDialogFragmentModule_ProvideArgsFactory create(SubscriptionInfoDialogFragmentModule module, Provider<SubscriptionInfoDialog> subscriptionInfoDialogProvider) {
        return new SubscriptionInfoDialogFragmentModule_ProvideArgsFactory(module, subscriptionInfoDialogProvider);
    }

    public static Bundle provideArgs(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, SubscriptionInfoDialog subscriptionInfoDialog) {
        // A null Bundle from the module makes checkNotNullFromProvides throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideArgs(subscriptionInfoDialog));
    }
}
