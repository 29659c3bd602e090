/*
 * Navigation contract for whispers on top of WhispersListRouter: opening the user picker, showing
 * a pending or existing thread, and showing the whisper list. Every method takes a nullable
 * activity, so implementations have to handle a missing one.
 */
package tv.twitch.android.provider.social

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.routing.routers.WhispersListRouter

interface WhisperRouter : WhispersListRouter {
    fun openWhisperUserList(
        activity: FragmentActivity?,
        userSearchDialogFragmentListener: UserSearchDialogFragmentListener?,
        searchReason: SearchReason?
    )

    /**
     * Two overloads: one takes only a username; the other takes user ids and an optional whisper
     * id.
     */
    fun showPendingThread(activity: FragmentActivity?, username: String?)
    fun showPendingThread(
        activity: FragmentActivity?,
        userId: String?,
        username: String,
        targetUserId: Int,
        whisperId: String?
    )

    fun showThreadForId(activity: FragmentActivity?, recipientId: String)
    fun showThread(activity: FragmentActivity?, chatThread: WhisperThreadModel?)
    fun showWhisperListFragment(activity: FragmentActivity?)
}
