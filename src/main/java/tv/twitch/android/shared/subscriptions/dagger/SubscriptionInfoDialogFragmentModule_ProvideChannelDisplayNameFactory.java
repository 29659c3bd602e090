package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Channel display name for the info dialog, extracted by the module from the argument Bundle.
 */
public final class SubscriptionInfoDialogFragmentModule_ProvideChannelDisplayNameFactory implements Factory<String> {
    public static String provideChannelDisplayName(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // A null name throws here; the display name is never injected as null.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideChannelDisplayName(bundle));
    }
}
