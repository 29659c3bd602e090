/*
 * Expands the main activity from whichever Activity is currently shown.
 */
package tv.twitch.android.routing.routers

import android.app.Activity

interface MainActivityRouter {
    fun expandMainActivity(currentActivity: Activity)
}
