/*
 * Provides the SubscriptionProductViewDelegate.Config for the subscription info dialog directly
 * from the module, with no inputs from other providers. get() only forwards to the static method,
 * which rejects a null result. The module is asked again on each get().
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

public final class SubscriptionInfoDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    private final SubscriptionInfoDialogFragmentModule module;

    public SubscriptionInfoDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(SubscriptionInfoDialogFragmentModule module) {
        this.module = module;
    }

    @Override
    public SubscriptionProductViewDelegate.Config get() {
        // The only dependency is the module instance held here.
        return provideSubscriptionViewDelegateConfig(module);
    }

    public static SubscriptionInfoDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory create(SubscriptionInfoDialogFragmentModule module) {
        return new SubscriptionInfoDialogFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(module);
    }

    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule) {
        // Throws a NullPointerException through checkNotNullFromProvides if the module returns
        // null.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideSubscriptionViewDelegateConfig());
    }
}
