/*
 * Dagger module for the warning dialog: the fragment serves as the DialogDismissDelegate, the
 * params are unpacked from its arguments, and "screenName" names the warning screen.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeWarningDialogFragment
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams

@Module
class ModStrikeWarningDialogFragmentModule {
    @Provides
    fun provideModStrikeWarningFragment(fragment: ModStrikeWarningDialogFragment): DialogDismissDelegate =
        fragment

    @Provides
    fun provideArgumentsBundle(fragment: ModStrikeWarningDialogFragment): ModStrikeStatusParams {
        // Same "FragmentBundle" lookup as the timeout module; it throws if the arguments or the
        // entry are absent.
        return requireNotNull(fragment.arguments?.getParcelable<ModStrikeStatusParams>("FragmentBundle")) {
            "ExtensionDetailDialogFragment is missing arguments bundle"
        }
    }

    @Provides
    @Named("screenName")
    fun provideScreenName() = "mod-strike-warning-dialog"
}
