package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Channel login for the info dialog, kept separate from the display name and read from the same
 * Bundle.
 */
public final class SubscriptionInfoDialogFragmentModule_ProvideChannelLoginFactory implements Factory<String> {
    public static String provideChannelLogin(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // checkNotNullFromProvides rejects a null login at injection time.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideChannelLogin(bundle));
    }
}
