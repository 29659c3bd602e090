/*
 * Navigates to the landing screen, needing only a Context, not an Activity.
 */
package tv.twitch.android.routing.routers

import android.content.Context

interface LandingRouter {
    fun navigateToLandingScreen(context: Context)
}
