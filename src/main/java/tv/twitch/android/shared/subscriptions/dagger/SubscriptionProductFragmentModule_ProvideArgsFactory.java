package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment;

/**
 * Argument Bundle for the non-dialog SubscriptionProductFragment, read by the factories below.
 */
public final class SubscriptionProductFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(SubscriptionProductFragmentModule subscriptionProductFragmentModule, SubscriptionProductFragment subscriptionProductFragment) {
        // A null Bundle aborts injection of the fragment.
        return Preconditions.checkNotNullFromProvides(subscriptionProductFragmentModule.provideArgs(subscriptionProductFragment));
    }
}
