/*
 * Holds first-run state and a session id in the BranchPreferences file. The two first-time flags
 * start as true and stay true until written false. The session id is a string property with no
 * default given here.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class BranchPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, TAG) {
    companion object {
        private const val FIRST_VIDEO_ENGAGEMENT = "first_video_engagement"
        private const val APP_SESSION_ID_KEY = "app_session_id"
        private const val FIRST_OPEN_KEY = "first_open"
        private const val TAG = "BranchPreferences"
    }

    var isFirstVideoEngagement by BooleanDelegate(FIRST_VIDEO_ENGAGEMENT, true)
    /**
     * Created without a default, unlike the boolean delegates around it.
     */
    var appSessionId by StringDelegate(APP_SESSION_ID_KEY)
    var isFirstOpen by BooleanDelegate(FIRST_OPEN_KEY, true)
}
