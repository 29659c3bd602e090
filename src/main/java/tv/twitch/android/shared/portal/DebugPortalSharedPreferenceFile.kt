/*
 * Holds three string properties (url, pageStateJson and urlPrefix), each bound by StringDelegate
 * to a key of the same name in the debug_portals preferences file.
 */
package tv.twitch.android.shared.portal

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class DebugPortalSharedPreferenceFile @Inject constructor(context: Context) : SharedPreferencesFile(context, "debug_portals") {
    var url by StringDelegate("url", null)
    var pageStateJson by StringDelegate("pageStateJson", null)
    var urlPrefix by StringDelegate("urlPrefix", null)
}
