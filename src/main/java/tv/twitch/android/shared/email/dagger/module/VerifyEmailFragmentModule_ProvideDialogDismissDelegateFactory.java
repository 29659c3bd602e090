package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

/**
 * Provides the verify-email fragment's dismiss delegate; a null result fails at provision.
 */
public final class VerifyEmailFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogDismissDelegate(VerifyEmailFragmentModule verifyEmailFragmentModule, VerifyEmailFragment verifyEmailFragment) {
        return Preconditions.checkNotNullFromProvides(verifyEmailFragmentModule.provideDialogDismissDelegate(verifyEmailFragment));
    }
}
