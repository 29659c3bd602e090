/*
 * Stores one string payload under a single key in its own preferences file, read and written
 * through a string delegate.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class TopMobileGamesPreferencesFile @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "TopMobileGamesPreferencesFile") {
    companion object {
        private const val SUPPORTED_TOP_MOBILE_GAMES_PAYLOAD = "supported_top_mobile_games_payload_key"
    }

    var mappingsPayload by StringDelegate(SUPPORTED_TOP_MOBILE_GAMES_PAYLOAD)
}
