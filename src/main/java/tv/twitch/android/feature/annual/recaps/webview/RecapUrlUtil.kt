/*
 * Builds the recap page URL and routes links tapped inside it: links on a Twitch host open the
 * app's LandingActivity, and all others go to an external browser. The two methods share no state,
 * and the boolean from handleDeeplinkInternally tells the portal whether to close.
 */
package tv.twitch.android.feature.annual.recaps.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.LandingActivity
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class RecapUrlUtil @Inject constructor(
    private val activity: FragmentActivity,
    private val mobileWebUri: TwitchMobileWebUri,
    private val savantValueProvider: SavantValueProvider,
    private val browserRouter: BrowserRouter,
    private val deeplinkUrlHelper: DeeplinkUrlHelper,
) {
    fun generateRecapUrl(
        context: Context,
        recapPortalParams: RecapPortalParams
    ) : String {
        val builder = mobileWebUri.createBuilder(
            context,
            recapPortalParams.location.value,
            savantValueProvider.getRecapDebugDomain(),
            TwitchMobileWebUri.TwitchDomain.TWILIGHT,
        )

        // The path grows to wv/annual-recap on the base URL from createBuilder.
        builder.appendPath("wv")
        builder.appendPath("annual-recap")

        recapPortalParams.year?.let {
            // A year is added only if listed in getRecapYears: with "2023" listed, the path ends
            // in /annual-recap/2023; otherwise it ends at /annual-recap.
            if (savantValueProvider.getRecapYears().contains(it)) {
                builder.appendPath(it)
            }
        }

        return builder.build().toString()
    }

    fun handleDeeplinkInternally(uri: Uri) : Boolean {
        return if (deeplinkUrlHelper.isTwitchHost(uri)) {
            // The intent targets LandingActivity with ACTION_VIEW and the tapped URI as data.
            val landingActivityIntent = Intent(activity.applicationContext, LandingActivity::class.java)
            landingActivityIntent.action = Intent.ACTION_VIEW
            landingActivityIntent.data = uri
            activity.startActivity(landingActivityIntent)
            return true
        } else {
            // Returning false here keeps the portal open behind the browser.
            browserRouter.launchBrowserWithUrl(activity, uri.toString())
            return false
        }
    }

    companion object
}
