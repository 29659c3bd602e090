package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog;

/**
 * Provides the Referrer enum-like value describing where the info dialog was opened from, read
 * from the arguments.
 */
public final class SubscriptionInfoDialogFragmentModule_ProvideReferrerFactory implements Factory<SubscriptionInfoDialog.Referrer> {
    public static SubscriptionInfoDialog.Referrer provideReferrer(SubscriptionInfoDialogFragmentModule subscriptionInfoDialogFragmentModule, Bundle bundle) {
        // The Referrer must be present in the Bundle, since a null return throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(subscriptionInfoDialogFragmentModule.provideReferrer(bundle));
    }
}
