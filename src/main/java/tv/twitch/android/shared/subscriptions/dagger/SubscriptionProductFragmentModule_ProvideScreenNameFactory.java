package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Screen name for the product fragment; it takes no Bundle input.
 */
public final class SubscriptionProductFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(SubscriptionProductFragmentModule subscriptionProductFragmentModule) {
        // A null screen name is rejected.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideScreenName());
    }
}
