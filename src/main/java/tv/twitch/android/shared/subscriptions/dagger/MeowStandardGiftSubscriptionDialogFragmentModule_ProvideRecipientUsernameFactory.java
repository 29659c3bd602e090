package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the recipient username from the same argument Bundle the display name comes from.
 */
public final class MeowStandardGiftSubscriptionDialogFragmentModule_ProvideRecipientUsernameFactory implements Factory<String> {
    public static String provideRecipientUsername(MeowStandardGiftSubscriptionDialogFragmentModule meowStandardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // Null results are rejected by checkNotNullFromProvides, so the username is never null
        // once injected.
        return Preconditions.checkNotNullFromProvides(meowStandardGiftSubscriptionDialogFragmentModule.provideRecipientUsername(bundle));
    }
}
