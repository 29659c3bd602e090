package tv.twitch.android.shared.chat.ignorereason

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.routing.routers.IFragmentRouter

/**
 * Opens the ignore-reason dialog for one user; source names the place the block was started from
 * (for example "chat_card" or "dock") for tracking.
 */
class IgnoreReasonDialogController(
    private val fragmentRouter: IFragmentRouter,
    private val activity: FragmentActivity,
    private val displayName: String?,
    private val userName: String?,
    private val userId: Int,
    private val source: String
) {
    fun showDialog() {
        IgnoreReasonDialogFragment.showIgnoreReasonDialog(
            fragmentRouter,
            activity,
            displayName,
            userName,
            userId,
            source
        )
    }
}
