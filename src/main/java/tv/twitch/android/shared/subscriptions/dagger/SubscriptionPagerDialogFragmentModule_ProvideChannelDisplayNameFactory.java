package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Pager channel display name, distinct from the channel name provided alongside it.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    public static String provideChannelDisplayName(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A null display name from the arguments aborts injection.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
