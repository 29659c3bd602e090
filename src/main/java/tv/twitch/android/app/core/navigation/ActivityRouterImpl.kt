/*
 * Opens a URL in whatever app handles VIEW intents for it.
 */
package tv.twitch.android.app.core.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import tv.twitch.android.routing.routers.ActivityRouter

class ActivityRouterImpl @Inject constructor() : ActivityRouter {
    override fun startActionViewActivityForUrl(activity: Activity, url: String) {
        // If no app handles the URI, startActivity throws ActivityNotFoundException, and nothing
        // here catches it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
