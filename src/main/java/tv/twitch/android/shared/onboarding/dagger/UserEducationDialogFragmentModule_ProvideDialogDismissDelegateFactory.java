package tv.twitch.android.shared.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment;

/**
 * Provides the dialog dismiss delegate that the module builds from the user education dialog
 * fragment.
 */
public final class UserEducationDialogFragmentModule_ProvideDialogDismissDelegateFactory implements Factory<DialogDismissDelegate>
{

    public static DialogDismissDelegate provideDialogDismissDelegate(UserEducationDialogFragmentModule module, UserEducationDialogFragment fragment) {
        // A null result from the module method fails right here instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.provideDialogDismissDelegate(fragment));
    }
}
