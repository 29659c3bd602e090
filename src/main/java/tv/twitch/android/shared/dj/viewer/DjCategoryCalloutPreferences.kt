/*
 * Keeps a persistent flag recording that the viewer dismissed the DJ category callout, stored in
 * its own shared preferences file.
 */
package tv.twitch.android.shared.dj.viewer

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class DjCategoryCalloutPreferences @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context, "DjCategoryCalloutPreferences") {
    companion object {
        private const val DISMISSED = "dj_category_callout_dismissed"
    }

    /**
     * Defaults to false until the presenter sets it when the callout is dismissed.
     */
    var dismissed: Boolean by BooleanDelegate(DISMISSED, false)
}
