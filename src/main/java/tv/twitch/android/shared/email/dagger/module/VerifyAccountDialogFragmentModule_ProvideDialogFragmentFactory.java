package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

/**
 * Exposes the verify-account dialog as its DialogDismissDelegate; a null result throws at
 * provision.
 */
public final class VerifyAccountDialogFragmentModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogFragment(VerifyAccountDialogFragmentModule verifyAccountDialogFragmentModule, VerifyAccountDialogFragment verifyAccountDialogFragment) {
        return Preconditions.checkNotNullFromProvides(verifyAccountDialogFragmentModule.provideDialogFragment(verifyAccountDialogFragment));
    }
}
