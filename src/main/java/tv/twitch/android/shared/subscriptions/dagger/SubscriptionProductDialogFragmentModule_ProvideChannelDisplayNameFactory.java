package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Channel display name for the product dialog, read from its Bundle.
 */
public final class SubscriptionProductDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    public static String provideChannelDisplayName(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, Bundle bundle) {
        // A null display name throws during injection.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
