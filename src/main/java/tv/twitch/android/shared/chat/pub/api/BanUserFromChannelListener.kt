/*
 * Callback that is told whether a ban request finished successfully.
 */
package tv.twitch.android.shared.chat.pub.api

interface BanUserFromChannelListener {
    fun banRequestCompleted(success: Boolean)
}
