package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

/**
 * Config for SubscriptionProductViewDelegate in the info dialog; unlike the product variants, it
 * takes no Experience input.
 */
public final class SubscriptionInfoDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule) {
        // The module builds the Config on its own, and a null result still fails injection.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideSubscriptionViewDelegateConfig());
    }
}
