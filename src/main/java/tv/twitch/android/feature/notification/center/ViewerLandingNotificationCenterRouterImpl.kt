/*
 * Routes the viewer landing page's notification center request to the navigator, which resolves
 * the creator notification center destination in the given activity.
 */
package tv.twitch.android.feature.notification.center

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.NotificationCenterRouter

/**
 * Viewer landing page implementation of Notification Center Router.
 */
class ViewerLandingNotificationCenterRouterImpl @Inject constructor(
    private val navigator: Navigator
) : NotificationCenterRouter {

    override fun showNotificationCenter(activity: FragmentActivity) {
        navigator.navigateTo(activity, NavigationDestination.CreatorNotificationCenter)
    }
}
