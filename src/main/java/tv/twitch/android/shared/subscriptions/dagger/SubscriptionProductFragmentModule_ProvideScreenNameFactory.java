/*
 * Returns the screen name String for the subscription product fragment straight from the module,
 * taking no provider inputs and rejecting a null result.
 */
package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionProductFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final SubscriptionProductFragmentModule module;

    public SubscriptionProductFragmentModule_ProvideScreenNameFactory(SubscriptionProductFragmentModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        // Only the held module is consulted, once per get().
        return provideScreenName(module);
    }

    public static SubscriptionProductFragmentModule_ProvideScreenNameFactory create(SubscriptionProductFragmentModule module) {
        return new SubscriptionProductFragmentModule_ProvideScreenNameFactory(module);
    }

    public static String provideScreenName(SubscriptionProductFragmentModule subscriptionProductFragmentModule) {
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideScreenName());
    }
}
