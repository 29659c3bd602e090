package tv.twitch.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Opens an app's page in the store.
 */
class MarketUtil @Inject constructor() {

    fun launchAppStore(activity: Activity, packageName: String) {
        launchInAppStore(activity, packageName)
    }

    companion object {
        /**
         * Opens the store app on the package's page, or the store's web page when no store app is
         * installed.
         */
        @JvmStatic
        fun launchInAppStore(activity: Activity, packageName: String) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            }
        }
    }
}
