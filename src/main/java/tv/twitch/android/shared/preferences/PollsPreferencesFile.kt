/*
 * Persists one boolean in the "polls_preferences" shared-preferences file, exposed as
 * showConfirmationDialog, which reads true until false is stored.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class PollsPreferencesFile @Inject constructor(context: Context) : SharedPreferencesFile(context, "polls_preferences") {
    var showConfirmationDialog by BooleanDelegate(DO_NOT_SHOW_CONFIRMATION_DIALOG, defaultValue = true)

    companion object {
        private const val DO_NOT_SHOW_CONFIRMATION_DIALOG = "do_not_show_confirmation_dialog"
    }

}
