package tv.twitch.android.shared.subscriptions.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import tv.twitch.android.util.Logger

/**
 * Opens the store's own subscription management pages, where the user fixes payment for a
 * subscription on hold.
 */
class GooglePlayStoreRouter @Inject constructor() {

    /**
     * The management page of one subscription of this app.
     */
    fun showGooglePlaySubscription(activity: Activity, sku: String) {
        openUri(
            activity,
            Uri.parse(SUBSCRIPTIONS_URL).buildUpon()
                .appendQueryParameter("sku", sku)
                .appendQueryParameter("package", activity.packageName)
                .build()
        )
    }

    /**
     * The list of all the user's store subscriptions.
     */
    fun showGooglePlaySubscriptionList(activity: Activity) {
        openUri(activity, Uri.parse(SUBSCRIPTIONS_URL))
    }

    private fun openUri(activity: Activity, uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger.e("No activity to open the store subscriptions page", e)
        }
    }

    private companion object {
        const val SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"
    }
}
