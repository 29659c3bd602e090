/*
 * Stores whether stories playback is muted in the preferences file "CreatorStories", under a
 * single key read by getIsMuted and written by setIsMuted.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data.prefs

import android.content.Context
import tv.twitch.android.preferences.SharedPreferencesFile
import javax.inject.Inject

/**
 * Shared preferences storage for stories.
 */
class CreatorBriefsTheatrePrefs @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context, "CreatorStories") {
    companion object {
        private const val PREF_PLAYBACK_MUTED_KEY = "playbackMuted"
    }

    /**
     * Returns false, meaning unmuted, until setIsMuted has stored a value.
     */
    fun getIsMuted(): Boolean = getBoolean(PREF_PLAYBACK_MUTED_KEY, false)

    fun setIsMuted(shouldMuteAudio: Boolean) {
        updateBoolean(PREF_PLAYBACK_MUTED_KEY, shouldMuteAudio)
    }
}
