/*
 * Keeps a watched-minutes counter and a hide flag in the "banner" preferences file, and
 * shouldDisplayBanner combines them to decide whether the rating banner may appear.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class RatingBannerPreferencesFile @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "banner") {

    var minutesWatched by IntDelegate(MINUTES_WATCHED, defaultValue = 0)
    var hideBanner by BooleanDelegate(HIDE_BANNER, defaultValue = false)

    fun logMinuteWatched() {
        // Counting stops at the threshold: at 40 further calls leave the stored value at 40, which
        // saves needless writes.
        if (minutesWatched < MINIMUM_MINUTES_REQUIRED) minutesWatched++
    }

    /**
     * True only once 40 minutes are logged and the hide flag is still false.
     */
    val shouldDisplayBanner: Boolean
        get() = !hideBanner && minutesWatched >= MINIMUM_MINUTES_REQUIRED

    fun permanentlyHideBanner() {
        hideBanner = true
    }

    companion object {
        private const val MINUTES_WATCHED = "minutes_watched"
        private const val HIDE_BANNER = "hide_banner"
        private const val MINIMUM_MINUTES_REQUIRED = 40
    }

}
