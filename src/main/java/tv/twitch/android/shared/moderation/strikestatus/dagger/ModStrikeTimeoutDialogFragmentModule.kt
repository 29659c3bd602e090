/*
 * Dagger module that builds the timeout dialog's dependencies from the fragment itself. The
 * fragment doubles as the DialogDismissDelegate, its arguments supply the ModStrikeStatusParams,
 * and a fixed string is bound under the "screenName" qualifier.
 */
package tv.twitch.android.shared.moderation.strikestatus.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.moderation.strikestatus.ModStrikeTimeoutDialogFragment
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams

@Module
class ModStrikeTimeoutDialogFragmentModule {
    @Provides
    fun provideModStrikeTimeoutFragment(fragment: ModStrikeTimeoutDialogFragment): DialogDismissDelegate =
        fragment

    @Provides
    fun provideArgumentsBundle(fragment: ModStrikeTimeoutDialogFragment): ModStrikeStatusParams {
        // Reads the parcelable stored under the "FragmentBundle" key; missing arguments or a
        // missing key throw IllegalArgumentException, so arguments must be set before injection.
        return requireNotNull(fragment.arguments?.getParcelable<ModStrikeStatusParams>("FragmentBundle")) {
            "ExtensionDetailDialogFragment is missing arguments bundle"
        }
    }

    @Provides
    @Named("screenName")
    fun provideScreenName() = "mod-strike-timeout-dialog"
}
