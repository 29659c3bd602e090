package tv.twitch.android.shared.subscriptions.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Screen name for the product dialog; it is independent of the arguments.
 */
public final class SubscriptionProductDialogFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    public static String provideScreenName(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule) {
        // The module must return a non-null screen name.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideScreenName());
    }
}
