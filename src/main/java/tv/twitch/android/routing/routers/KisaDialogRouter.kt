/*
 * The caller's next step is passed in as andThen instead of following the call directly.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.permissions.KisaEntry

interface KisaDialogRouter {
    fun maybeShowingKisaNoticeAndThen(fragmentActivity: FragmentActivity, kisaEntry: KisaEntry, andThen: () -> Unit)
}
