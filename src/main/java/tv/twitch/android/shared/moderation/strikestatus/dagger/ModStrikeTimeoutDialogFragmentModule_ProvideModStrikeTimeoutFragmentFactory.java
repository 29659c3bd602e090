package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment;

public final class ModStrikeTimeoutDialogFragmentModule_ProvideModStrikeTimeoutFragmentFactory implements Factory<DialogDismissDelegate> {
    /**
     * Exposes the timeout fragment as a DialogDismissDelegate, and a null result fails here at
     * provision.
     */
    public static DialogDismissDelegate provideModStrikeTimeoutFragment(ModStrikeTimeoutDialogFragmentModule instance, ModStrikeTimeoutDialogFragment modStrikeTimeoutFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideModStrikeTimeoutFragment(modStrikeTimeoutFragment));
    }
}
