/*
 * Stores the clip editor's session id in its own shared preferences file, so the value persists
 * after the app restarts. It reads as an empty string until set.
 */
package tv.twitch.android.feature.clip.editor

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.preferences.StringDelegate

class ClipEditorSessionPreferences @Inject constructor(context: Context) : SharedPreferencesFile(context, "ClipEditorSessionPreferences") {
    var sessionId by StringDelegate(SESSION_ID, "")

    companion object {
        private const val SESSION_ID = "clip_editor_session_id"
    }
}
