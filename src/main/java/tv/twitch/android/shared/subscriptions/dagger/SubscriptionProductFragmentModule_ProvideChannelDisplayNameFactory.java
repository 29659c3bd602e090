package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Channel display name for the product fragment, read from its arguments.
 */
public final class SubscriptionProductFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    public static String provideChannelDisplayName(SubscriptionProductFragmentModule subscriptionProductFragmentModule, Bundle bundle) {
        // A null display name throws here.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideChannelDisplayName(bundle));
    }
}
