package tv.twitch.android.routing.routers

import android.app.Activity

interface ActivityRouter {
    /** Starts the activity that views the url (ACTION_VIEW); throws ActivityNotFoundException when none does. */
    fun startActionViewActivityForUrl(activity: Activity, url: String)
}
