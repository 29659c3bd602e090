/*
 * Two booleans in the "bottom_navigation" preferences file record whether the new content screen
 * and the new insights screen have been seen; both read false until set.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class BottomNavigationPreferences @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "bottom_navigation") {
    companion object {
        private const val HAS_SEEN_NEW_CONTENT_SCREEN = "has_seen_new_content_screen"
        private const val HAS_SEEN_NEW_INSIGHTS_SCREEN = "has_seen_new_insights_screen"
    }

    var hasSeenNewContentScreen by BooleanDelegate(HAS_SEEN_NEW_CONTENT_SCREEN, false)
    var hasSeenNewInsightsScreen by BooleanDelegate(HAS_SEEN_NEW_INSIGHTS_SCREEN, false)
}
