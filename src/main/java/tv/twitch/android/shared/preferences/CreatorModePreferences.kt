/*
 * Remembers in the creator_mode_prefs file whether the summary definitions item was dismissed, and
 * lets that be undone.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class CreatorModePreferences @Inject constructor(context: Context) : SharedPreferencesFile(
    context, "creator_mode_prefs"
) {
    var hasDismissedSummaryDefinitionsItem by BooleanDelegate(
        key = "hasDismissedSummaryDefinitionsItem",
        defaultValue = false
    )

    /**
     * Deletes the entry instead of writing false, so the next read falls back to the delegate's
     * false default.
     */
    fun resetSummaryDefinitionsItemDismissed() {
        this.remove("hasDismissedSummaryDefinitionsItem")
    }

    companion object
}
