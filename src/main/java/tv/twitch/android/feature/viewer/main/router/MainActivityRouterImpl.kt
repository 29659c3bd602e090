/*
 * Implements MainActivityRouter by starting MainActivity from the given activity, using an
 * explicit intent with no extras or flags.
 */
package tv.twitch.android.feature.viewer.main.router

import android.app.Activity
import android.content.Intent
import javax.inject.Inject
import tv.twitch.android.feature.viewer.main.MainActivity
import tv.twitch.android.routing.routers.MainActivityRouter

class MainActivityRouterImpl @Inject constructor() : MainActivityRouter {
    override fun expandMainActivity(currentActivity: Activity) {
        currentActivity.startActivity(Intent(currentActivity, MainActivity::class.java))
    }
}
