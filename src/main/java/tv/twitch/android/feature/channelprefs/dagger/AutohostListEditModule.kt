/*
 * Provides the edit dialog's subcomponent with a DialogDismissDelegate.
 */
package tv.twitch.android.feature.channelprefs.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment

@Module
class AutohostListEditModule {
    /**
     * Unscoped, so each request gets a new wrapper around the same fragment.
     */
    @Provides
    fun provideDialogDismissDelegate(fragment: AutohostListEditDialogFragment): DialogDismissDelegate {
        // Lets the presenters close the dialog without holding the fragment type.
        return object : DialogDismissDelegate {
            /**
             * Each call dismisses the exact dialog fragment that this subcomponent was created
             * for.
             */
            override fun dismiss() {
                fragment.dismiss()
            }
        }
    }
}
