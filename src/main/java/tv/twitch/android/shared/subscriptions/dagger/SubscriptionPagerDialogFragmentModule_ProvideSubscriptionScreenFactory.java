package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.commerce.SubscriptionScreen;

/**
 * SubscriptionScreen for the pager dialog, taken from its argument Bundle.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideSubscriptionScreenFactory implements Factory<SubscriptionScreen> {
    public static SubscriptionScreen provideSubscriptionScreen(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A null screen value is rejected at injection time.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscriptionScreen(bundle));
    }
}
