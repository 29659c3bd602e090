/*
 * Shows login as an activity, as a prompt dialog or as a screen. The dialog requires a
 * LoginSource, while the activity accepts null.
 */
package tv.twitch.android.routing.routers

import android.app.Activity
import android.os.Bundle
import tv.twitch.android.models.login.LoginSource

interface LoginRouter {
    fun showLoginActivity(activity: Activity, loginSource: LoginSource?, args: Bundle?)

    fun showLoginPromptDialog(activity: Activity, loginSource: LoginSource, args: Bundle? = null)

    fun showLoginScreen(activity: Activity, clearBackStack: Boolean = false)
}
