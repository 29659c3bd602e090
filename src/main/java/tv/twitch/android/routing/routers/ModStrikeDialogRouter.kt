/*
 * Shows a user's timeout or warning status in a channel, both keyed by channel and user id
 * strings.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface ModStrikeDialogRouter {
    fun showTimeoutStatusDialog(activity: FragmentActivity, channelID: String, userID: String)
    fun showWarningStatusDialog(activity: FragmentActivity, channelID: String, userID: String)
}
