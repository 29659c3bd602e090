package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

/**
 * The Config for the product fragment varies with Experience, the same as in the product dialog.
 */
public final class SubscriptionProductFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Experience experience) {
        // A null Config from the module throws, so the view delegate always receives a Config.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideSubscriptionViewDelegateConfig(experience));
    }
}
