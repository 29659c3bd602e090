package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment;

/**
 * Argument Bundle for SubscriptionPagerDialogFragment; the pager's channel, metadata, page type
 * and screen factories all read it.
 */
public final class SubscriptionPagerDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(SubscriptionPagerDialogFragmentModule subscriptionPagerDialogFragmentModule, SubscriptionPagerDialogFragment subscriptionPagerDialogFragment) {
        // A non-null Bundle is enforced here, so every pager factory that reads it receives a
        // Bundle.
        return Preconditions.checkNotNullFromProvides(subscriptionPagerDialogFragmentModule.provideArgs(subscriptionPagerDialogFragment));
    }
}
