/*
 * Opens the notification center by handing a new container fragment to the fragment router's
 * addOrReturnToFragment under a fixed tag.
 */
package tv.twitch.android.feature.notification.center

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.NotificationCenterRouter

/**
 * This tag is the key given to addOrReturnToFragment for the notification center fragment, so
 * changing it changes how that fragment is matched.
 */
private const val NOTIFICATION_CENTER_FRAGMENT_TAG = "NotificationCenterTag"

class NotificationCenterRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : NotificationCenterRouter {

    override fun showNotificationCenter(activity: FragmentActivity) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            NotificationCenterContainerFragment(),
            NOTIFICATION_CENTER_FRAGMENT_TAG,
            null
        )
    }
}
