/*
 * Shows the user search dialog through the fragment router under a fixed tag. Both public methods
 * go through one private helper. The whisper variant supplies its own listener, which passes the
 * chosen user on to the whisper router so a pending thread opens.
 */
package tv.twitch.android.feature.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.UserSearchRouter

class UserSearchRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val whisperRouter: WhisperRouter
) : UserSearchRouter {
    private fun showUserSearchDialog(
        activity: FragmentActivity,
        listener: UserSearchDialogFragmentListener,
        reason: SearchReason
    ) {
        // The tag is the same one WhisperRouterImpl.openWhisperUserList uses, so both routers show
        // this dialog under one name.
        fragmentRouter.removeAndShowFragment(
            activity,
            UserSearchDialogFragment.create(listener, reason),
            "UserSearchDialogFragment"
        )
    }

    /**
     * Open a UserSearchDialog for the given search reason
     */
    override fun showSearchUserDialog(fragmentActivity: FragmentActivity, userSearchDialogFragmentListener: UserSearchDialogFragmentListener, searchReason: SearchReason) {
        showUserSearchDialog(fragmentActivity, userSearchDialogFragmentListener, searchReason)
    }

    /**
     * Open a UserSearchDialog targeting whispers
     */
    override fun showUserSearchDialogForWhisper(activity: FragmentActivity) {
        showUserSearchDialog(activity, object : UserSearchDialogFragmentListener {
            override fun onUserSelected(user: String, trackingSource: String, position: Int) {
                // The listener keeps the activity that opened the dialog and opens the thread
                // there, passing null for the extra argument.
                whisperRouter.showPendingThread(activity, user, trackingSource, position, null)
            }
        }, SearchReason.WHISPER)
    }
}
