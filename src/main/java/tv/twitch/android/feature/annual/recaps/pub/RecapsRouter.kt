package tv.twitch.android.feature.annual.recaps.pub

import androidx.fragment.app.FragmentActivity

/**
 * Router interface for the annual_recaps module.
 * Provides methods to open the recaps webview from other modules.
 */
interface RecapsRouter {

    /**
     * Opens the annual recaps WebView.
     *
     * @param activity The activity context for navigation
     * @param params Required parameters containing the recap location and optional year
     */
    fun launchRecaps(activity: FragmentActivity, params: RecapPortalParams)
}
