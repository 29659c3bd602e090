/*
 * Stores a seen flag for each callout in its own shared-preferences file, keyed directly by
 * callout id.
 */
package tv.twitch.android.shared.creator.callout

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class CreatorCalloutPreferences @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context, "creator_callout_preferences") {

    companion object

    /**
     * Ids never written read as false, so a new callout counts as unseen.
     */
    fun hasSeenCallout(calloutId: String): Boolean {
        return getBoolean(calloutId, false)
    }

    /**
     * Passing false clears the flag, so the callout can be offered again.
     */
    fun markAsSeen(calloutId: String, seen: Boolean = true) {
        updateBoolean(calloutId, seen)
    }

}
