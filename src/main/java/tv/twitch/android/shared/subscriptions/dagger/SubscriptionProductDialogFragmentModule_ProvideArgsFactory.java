package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment;

/**
 * Argument Bundle for SubscriptionProductDialogFragment; the channel name and screen factories
 * below read it.
 */
public final class SubscriptionProductDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(SubscriptionProductDialogFragmentModule subscriptionProductDialogFragmentModule, SubscriptionProductDialogFragment subscriptionProductDialogFragment) {
        // A dialog created without arguments fails here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(subscriptionProductDialogFragmentModule.provideArgs(subscriptionProductDialogFragment));
    }
}
