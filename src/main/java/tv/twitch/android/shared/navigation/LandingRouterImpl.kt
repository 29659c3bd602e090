/*
 * Implements LandingRouter by starting LandingActivity from the given context with an explicit
 * intent that carries no extras or flags.
 */
package tv.twitch.android.shared.navigation

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import tv.twitch.android.app.core.LandingActivity
import tv.twitch.android.routing.routers.LandingRouter

class LandingRouterImpl @Inject constructor() : LandingRouter {
    override fun navigateToLandingScreen(context: Context) {
        context.startActivity(Intent(context, LandingActivity::class.java))
    }
}
