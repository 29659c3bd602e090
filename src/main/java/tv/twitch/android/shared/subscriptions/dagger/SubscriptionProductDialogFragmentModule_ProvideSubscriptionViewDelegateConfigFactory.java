package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

/**
 * The view delegate Config for the product dialog depends on the current Experience, unlike the
 * info dialog's Config.
 */
public final class SubscriptionProductDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Experience experience) {
        // The module builds the Config from the Experience, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideSubscriptionViewDelegateConfig(experience));
    }
}
