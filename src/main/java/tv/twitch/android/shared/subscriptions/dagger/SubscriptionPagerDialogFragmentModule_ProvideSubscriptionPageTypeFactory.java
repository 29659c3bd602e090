package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.subscriptions.SubscriptionPageType;

/**
 * SubscriptionPageType chosen by the caller and read from the pager's argument Bundle.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideSubscriptionPageTypeFactory implements Factory<SubscriptionPageType> {
    public static SubscriptionPageType provideSubscriptionPageType(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A Bundle without a page type fails at injection time.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideSubscriptionPageType(bundle));
    }
}
