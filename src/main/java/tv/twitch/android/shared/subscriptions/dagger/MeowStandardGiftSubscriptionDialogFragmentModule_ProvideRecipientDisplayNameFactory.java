package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the recipient display name taken from the Meow gift dialog's argument Bundle.
 */
public final class MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory implements Factory<String> {
    public static String provideRecipientDisplayName(MeowStandardGiftSubscriptionDialogFragmentModule meowStandardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // A null display name from the Bundle throws NullPointerException here instead of reaching
        // the dialog as null.
        return Preconditions.checkNotNullFromProvides(meowStandardGiftSubscriptionDialogFragmentModule.provideRecipientDisplayName(bundle));
    }
}
