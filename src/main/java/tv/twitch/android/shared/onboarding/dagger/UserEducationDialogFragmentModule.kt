/*
 * Supplies the user education dialog's dependencies from the fragment itself: the fragment acts as
 * its own dismiss delegate, and its dialog config comes from the fragment's arguments.
 */
package tv.twitch.android.shared.onboarding.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogFragment

@Module
class UserEducationDialogFragmentModule {

    @Provides
    fun provideDialogDismissDelegate(fragment: UserEducationDialogFragment): DialogDismissDelegate = fragment

    @Provides
    fun provideUserEducationDialogConfig(fragment: UserEducationDialogFragment): UserEducationDialogConfig {
        // A missing arguments bundle or a missing entry under this key fails injection with
        // IllegalStateException instead of yielding null.
        return fragment.arguments?.getParcelable<UserEducationDialogConfig>(
            "parcelableUserEducationDialogConfig"
        ) ?: throw IllegalStateException("UserEducationDialogFragment requires a UserEducationDialogConfig")
    }
}
