/*
 * Opens whisper screens through the fragment router: the user search dialog, whisper dialogs for a
 * pending user, a thread model or a thread id, and the whispers list container. Each method taking
 * a nullable activity returns at once when it is null. All dialog methods show their dialog under
 * the shared "WhisperDialogTag". The list is added or returned to, not removed and shown again.
 */
package tv.twitch.android.feature.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.social.list.WhispersListContainerFragment
import tv.twitch.android.models.social.SearchReason
import tv.twitch.android.models.social.UserSearchDialogFragmentListener
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.routing.routers.IFragmentRouter

class WhisperRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : WhisperRouter {

    override fun openWhisperUserList(
        activity: FragmentActivity?,
        listener: UserSearchDialogFragmentListener?,
        searchReason: SearchReason?
    ) {
        activity ?: return
        // Shows the search dialog under the same tag as UserSearchRouterImpl.
        fragmentRouter.removeAndShowFragment(
            activity,
            UserSearchDialogFragment.create(listener, searchReason),
            "UserSearchDialogFragment"
        )
    }

    override fun showPendingThread(
        activity: FragmentActivity?,
        username: String?
    ) {
        activity ?: return
        // The short overload passes a null tracking source, position -1 and a null extra.
        fragmentRouter.removeAndShowFragment(
            activity,
            WhisperDialogFragment.newInstanceForPendingWhisper(username, null, -1, null),
            "WhisperDialogTag"
        )
    }

    override fun showThread(
        activity: FragmentActivity?,
        thread: WhisperThreadModel?
    ) {
        activity ?: return
        fragmentRouter.removeAndShowFragment(
            activity,
            WhisperDialogFragment.newInstanceForWhisper(
                thread,
                false
            ),
            "WhisperDialogTag"
        )
    }

    override fun showThreadForId(activity: FragmentActivity?, threadId: String) {
        activity ?: return
        fragmentRouter.removeAndShowFragment(
            activity,
            WhisperDialogFragment.newInstanceForWhisperThreadId(threadId),
            "WhisperDialogTag"
        )
    }

    override fun showWhisperListFragment(activity: FragmentActivity?) {
        activity ?: return
        // A new container fragment is built on every call, even when the router may return to one
        // already present.
        val fragment = WhispersListContainerFragment()
        fragmentRouter.addOrReturnToFragment(
            activity,
            fragment,
            "WhispersListFragment",
            null
        )
    }

    /**
     * The non-null interface method delegates, so it takes the same path as the nullable one.
     */
    override fun showWhispersList(activity: FragmentActivity) = showWhisperListFragment(activity)

    /**
     * This overload is the one the whisper search listener in UserSearchRouterImpl calls with the
     * selected user.
     */
    override fun showPendingThread(
        activity: FragmentActivity?,
        username: String?,
        trackingSource: String,
        position: Int,
        extra: String?
    ) {
        activity ?: return
        fragmentRouter.removeAndShowFragment(
            activity,
            WhisperDialogFragment.newInstanceForPendingWhisper(
                username,
                trackingSource,
                position,
                extra
            ),
            "WhisperDialogTag"
        )
    }
}
