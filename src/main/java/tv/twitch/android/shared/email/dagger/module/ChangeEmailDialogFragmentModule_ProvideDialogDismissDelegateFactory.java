package tv.twitch.android.shared.email.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment;

/**
 * Provides the dismiss delegate for the change-email dialog; a null result fails at provision.
 */
public final class ChangeEmailDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate> {
    public static DialogDismissDelegate provideDialogDismissDelegate(ChangeEmailDialogFragmentModule changeEmailDialogFragmentModule, ChangeEmailDialogFragment changeEmailDialogFragment) {
        return Preconditions.checkNotNullFromProvides(changeEmailDialogFragmentModule.provideDialogDismissDelegate(changeEmailDialogFragment));
    }
}
