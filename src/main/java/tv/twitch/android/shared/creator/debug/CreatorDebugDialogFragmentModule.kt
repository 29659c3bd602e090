/*
 * Dagger module that provides the debug dialog fragment itself wherever a DialogDismissDelegate is
 * requested.
 */
package tv.twitch.android.shared.creator.debug

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate

@Module
class CreatorDebugDialogFragmentModule {

    @Provides
    fun provideDialogDismissDelegate(
        fragment: CreatorDebugDialogFragment
    ): DialogDismissDelegate = fragment
}
