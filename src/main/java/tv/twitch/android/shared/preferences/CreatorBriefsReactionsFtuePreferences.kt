/*
 * Tracks, per reaction type, whether its first-time hint has been seen, as five boolean flags in
 * the briefs_reactions_ftue file.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class CreatorBriefsReactionsFtuePreferences @Inject constructor(context: Context) : SharedPreferencesFile(
    context, "briefs_reactions_ftue"
) {
    /**
     * These are the stored key names; renaming one makes its flag read its default again.
     */
    companion object {
        private const val HAS_SEEN_SAD_FTUE = "has_seen_sad"
        private const val HAS_SEEN_PRAISE_FTUE = "has_seen_praise"
        private const val HAS_SEEN_LAUGH_FTUE = "has_seen_laugh"
        private const val HAS_SEEN_HYPE_FTUE = "has_seen_hype"
        private const val HAS_SEEN_LOVE_FTUE = "has_seen_love"
    }

    /**
     * Every flag defaults to false until written.
     */
    var hasSeenSadFtue by BooleanDelegate(HAS_SEEN_SAD_FTUE, false)
    var hasSeenPraiseFtue by BooleanDelegate(HAS_SEEN_PRAISE_FTUE, false)
    var hasSeenLaughFtue by BooleanDelegate(HAS_SEEN_LAUGH_FTUE, false)
    var hasSeenHypeFtue by BooleanDelegate(HAS_SEEN_HYPE_FTUE, false)
    var hasSeenLoveFtue by BooleanDelegate(HAS_SEEN_LOVE_FTUE, false)
}
