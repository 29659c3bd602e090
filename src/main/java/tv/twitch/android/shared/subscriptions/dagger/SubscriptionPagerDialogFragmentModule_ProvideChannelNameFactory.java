package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Channel name for the pager, read from the argument Bundle.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideChannelNameFactory implements Factory<String> {
    public static String provideChannelName(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, Bundle bundle) {
        // A null channel name throws NullPointerException at injection.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideChannelName(bundle));
    }
}
