/*
 * Opens the debug and inspection dialogs, each from only the hosting FragmentActivity: the debug
 * portal, the RxMVP portal, experiments, the Gql inspector, Savant settings, Spade and network
 * stats.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface InspectionRouter {
    fun showDebugPortalFragmentDialog(activity: FragmentActivity)
    fun showDebugRxMVPPortalViewDialog(activity: FragmentActivity)
    fun showExperimentDebugDialog(activity: FragmentActivity)
    fun showGqlInspectorDialog(activity: FragmentActivity)
    fun showSavantSettingsDebugDialog(activity: FragmentActivity)
    fun showSpadeDebugDialog(activity: FragmentActivity)
    fun showNetworkStatsInspectorDialog(activity: FragmentActivity)
}
