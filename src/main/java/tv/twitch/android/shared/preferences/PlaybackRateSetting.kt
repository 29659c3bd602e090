/*
 * Models a playback speed and its fixed choices, 0.5 to 2.0 in steps of 0.25, with equality by
 * float value.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import tv.twitch.android.core.strings.R

class PlaybackRateSetting(
    val rate: Float
) {
    companion object {
        /**
         * Yields 0.5, 0.75 … 2.0; adding 0.25 to 2.0 gives 2.25, past the limit, so the list ends
         * with seven entries.
         */
        val values = generateSequence(0.5f) {
            if (it + 0.25f <= 2f) it + 0.25f else null
        }.map {
            PlaybackRateSetting(it)
        }.toList()
    }

    fun getDisplayString(context: Context): String {
        return String.format(context.resources.getString(R.string.playback_rate_option_label), rate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackRateSetting) return false
        // compareTo keeps equality consistent with hashCode's toBits: 0.0 and -0.0 differ, NaN
        // equals NaN.
        return rate.compareTo(other.rate) == 0
    }

    override fun hashCode(): Int {
        return rate.toBits()
    }

    override fun toString(): String {
        return "PlaybackRateSetting(rate=$rate)"
    }
}
