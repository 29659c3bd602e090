/*
 * Supplies the SubscriptionProductViewDelegate.Config used by theatre mode. get calls the module's
 * provideSubscriptionViewDelegateConfig, which takes no arguments. create only stores the module
 * instance.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate;

public final class CommonTheatreModeFragmentModule_ProvideSubscriptionViewDelegateConfigFactory implements Factory<SubscriptionProductViewDelegate.Config> {
    private final CommonTheatreModeFragmentModule module;

    public CommonTheatreModeFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(CommonTheatreModeFragmentModule module) {
        this.module = module;
    }

    @Override
    public SubscriptionProductViewDelegate.Config get() {
        // The module is asked for the config on every call, so each injection point receives
        // whatever the module returns at that moment.
        return provideSubscriptionViewDelegateConfig(module);
    }

    public static CommonTheatreModeFragmentModule_ProvideSubscriptionViewDelegateConfigFactory create(CommonTheatreModeFragmentModule module) {
        return new CommonTheatreModeFragmentModule_ProvideSubscriptionViewDelegateConfigFactory(module);
    }

    public static SubscriptionProductViewDelegate.Config provideSubscriptionViewDelegateConfig(CommonTheatreModeFragmentModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns no config.
        return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionViewDelegateConfig());
    }
}
