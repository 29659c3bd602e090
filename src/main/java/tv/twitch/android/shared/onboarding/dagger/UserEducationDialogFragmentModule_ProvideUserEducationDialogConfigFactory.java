package tv.twitch.android.shared.onboarding.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.onboarding.UserEducationDialogConfig;
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment;

/**
 * Provides the dialog config that the module takes from the user education dialog fragment.
 */
public final class UserEducationDialogFragmentModule_ProvideUserEducationDialogConfigFactory implements Factory<UserEducationDialogConfig>
{

    public static UserEducationDialogConfig provideUserEducationDialogConfig(UserEducationDialogFragmentModule module, UserEducationDialogFragment fragment) {
        // The config must not be null; a null result fails at provision.
        return Preconditions.checkNotNullFromProvides(module.provideUserEducationDialogConfig(fragment));
    }
}
