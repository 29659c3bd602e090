package tv.twitch.android.shared.subscriptions.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the recipient display name out of the standard gift dialog's arguments through the module.
 */
public final class StandardGiftSubscriptionDialogFragmentModule_ProvideRecipientDisplayNameFactory implements Factory<String> {
    public static String provideRecipientDisplayName(StandardGiftSubscriptionDialogFragmentModule standardGiftSubscriptionDialogFragmentModule, Bundle bundle) {
        // The display name must be non-null, because checkNotNullFromProvides throws on a null
        // return.
        return Preconditions.checkNotNullFromProvides(standardGiftSubscriptionDialogFragmentModule.provideRecipientDisplayName(bundle));
    }
}
