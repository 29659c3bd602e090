package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment;

/**
 * Factory for the argument Bundle of the standard (non-Meow) gift dialog; it mirrors the Meow
 * variant's factory.
 */
public final class StandardGiftSubscriptionDialogFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(StandardGiftSubscriptionDialogFragmentModule standardGiftSubscriptionDialogFragmentModule, StandardGiftSubscriptionDialogFragment standardGiftSubscriptionDialogFragment) {
        // The provided Bundle must be non-null; otherwise injection of the standard gift dialog
        // fails with NullPointerException.
        return Preconditions.checkNotNullFromProvides(standardGiftSubscriptionDialogFragmentModule.provideArgs(standardGiftSubscriptionDialogFragment));
    }
}
