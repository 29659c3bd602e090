package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.commerce.SubscriptionScreen;

/**
 * SubscriptionScreen value carried in the product dialog's arguments.
 */
public final class SubscriptionProductDialogFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Bundle bundle) {
        // A missing screen value fails injection.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideSubscriptionScreen(bundle));
    }
}
