/*
 * Decides whether the debug section of the video panel is shown, and the answer is true in every
 * case.
 */
package tv.twitch.android.shared.preferences

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.preferences.SharedPrefsUtil

/**
 * Each dependency has a default derived from the activity, so the class can be built directly with
 * only an activity as well as through injection.
 */
class VideoDebugConfig @Inject constructor(
    activity: FragmentActivity,
    private val accountManager: TwitchAccountManager = TwitchAccountManager(activity),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil,
    @Named("debugPrefs") private val sharedPrefs: SharedPreferences = SharedPrefsUtil.getDebugPrefs(activity),
) {
    companion object

    /*
    * Returns true if the debug portion of Video panel should be displayed
    */
    fun shouldShowVideoDebugPanel(): Boolean {
        return true
    }
}
