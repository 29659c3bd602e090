/*
 * Declares two ways to open a user search dialog: a general one that takes a listener and a search
 * reason, and a whisper-specific one that needs only the activity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener

interface UserSearchRouter {
    fun showSearchUserDialog(fragmentActivity: FragmentActivity, userSearchDialogFragmentListener: UserSearchDialogFragmentListener, searchReason: SearchReason)
    fun showUserSearchDialogForWhisper(activity: FragmentActivity)
}
