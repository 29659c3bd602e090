package tv.twitch.android.shared.moderation.strikestatus.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment;

public final class ModStrikeWarningDialogFragmentModule_ProvideModStrikeWarningFragmentFactory implements Factory<DialogDismissDelegate> {
    /**
     * Exposes the warning fragment as a DialogDismissDelegate, and a null result fails here at
     * provision.
     */
    public static DialogDismissDelegate provideModStrikeWarningFragment(ModStrikeWarningDialogFragmentModule instance, ModStrikeWarningDialogFragment modStrikeWarningFragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideModStrikeWarningFragment(modStrikeWarningFragment));
    }
}
