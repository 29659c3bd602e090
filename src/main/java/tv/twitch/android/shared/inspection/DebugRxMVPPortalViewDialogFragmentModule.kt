/*
 * Binds the dialog fragment as the DialogDismissDelegate that the presenter uses to close the
 * dialog, and provides a @Named screen-name string.
 */
package tv.twitch.android.shared.inspection

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate

@Module
class DebugRxMVPPortalViewDialogFragmentModule {
    @Provides
    fun provideDebugRxMVPPortalViewDialogFragment(fragment: DebugRxMVPPortalViewDialogFragment): DialogDismissDelegate =
        fragment

    @Provides
    @Named
    fun provideScreenName(): String {
        return "debug_portal"
    }
}
