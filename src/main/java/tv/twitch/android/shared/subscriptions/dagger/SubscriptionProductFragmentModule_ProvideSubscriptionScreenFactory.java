package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.commerce.SubscriptionScreen;

/**
 * SubscriptionScreen value taken from the product fragment's argument Bundle.
 */
public final class SubscriptionProductFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Bundle bundle) {
        // A missing value fails injection with NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideSubscriptionScreen(bundle));
    }
}
