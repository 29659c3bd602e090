/*
 * Each call opens one screen by name from a FragmentActivity and a Bundle of arguments. The bundle
 * is required everywhere but one call, so callers with no arguments pass an empty Bundle. Only a
 * few calls take more: a channel name for a profile and for guest star, and a Uri for the
 * connections settings.
 */
package tv.twitch.android.routing.routers

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Opens the app's screens from outside the primary activity, by an intent to the landing activity. */
interface IntentRouter {
    fun goToMain(activity: FragmentActivity, bundle: Bundle)
    fun goToBrowse(activity: FragmentActivity, bundle: Bundle)
    fun goToActivity(activity: FragmentActivity, bundle: Bundle)
    fun goToFollowing(activity: FragmentActivity, bundle: Bundle)
    fun goToDiscover(activity: FragmentActivity, bundle: Bundle)
    fun goToDiscoveryFeedTab(activity: FragmentActivity, bundle: Bundle)
    fun goToLogin(activity: FragmentActivity, bundle: Bundle)
    fun goToOwnProfile(activity: FragmentActivity, bundle: Bundle)
    /**
     * channelName is a separate non-null parameter rather than a bundle entry, so a profile can't
     * be requested without one.
     */
    fun goToProfile(activity: FragmentActivity, channelName: String, bundle: Bundle)
    fun goToGame(activity: FragmentActivity, bundle: Bundle)
    fun goToGamesList(activity: FragmentActivity, bundle: Bundle)
    fun goToSearch(activity: FragmentActivity, bundle: Bundle)
    fun goToVertical(activity: FragmentActivity, bundle: Bundle)
    fun goToWhisper(activity: FragmentActivity, bundle: Bundle)
    fun goToSettingsNotifications(activity: FragmentActivity, bundle: Bundle)
    fun goToSettingsSubscriptions(activity: FragmentActivity, bundle: Bundle)
    fun goToSettingsConnections(activity: FragmentActivity, bundle: Bundle, uri: Uri)
    fun goToSignup(activity: FragmentActivity, bundle: Bundle)
    fun goToStream(activity: FragmentActivity, bundle: Bundle)
    fun goToStreamSummary(activity: FragmentActivity, bundle: Bundle)
    fun goToInventory(activity: FragmentActivity, bundle: Bundle)
    fun goToRecaps(activity: FragmentActivity, bundle: Bundle)
    fun goToBroadcast(activity: FragmentActivity, bundle: Bundle)
    fun goToStoriesComposer(activity: FragmentActivity, bundle: Bundle)
    fun goToCreatorMode(activity: FragmentActivity, bundle: Bundle)
    /**
     * Alone among these calls, the bundle defaults to a new empty Bundle, so the activity and
     * channel name are enough to call it.
     */
    fun goToGuestStar(activity: FragmentActivity, channelName: String, bundle: Bundle = Bundle())
    fun goToStreamManager(activity: FragmentActivity, bundle: Bundle)
}
