/*
 * Lists the stream kinds, each tied to a lowercase string that toString returns and fromString
 * matches.
 */
package tv.twitch.android.models.streams

import androidx.annotation.Keep

@Keep
enum class StreamType(private val streamType: kotlin.String) {
    LIVE_VIDEO("live"),
    HOSTED("hosted"),
    RERUN("rerun");

    fun isHostedStream() = this == HOSTED

    fun isVodcastContentMode() = this == RERUN

    override fun toString(): kotlin.String {
        return streamType
    }

    companion object {
        /**
         * Null or empty input gives null; otherwise matching ignores case, so "Rerun" gives RERUN,
         * and unknown text gives null.
         */
        fun fromString(streamType: kotlin.String?): StreamType? {
            return if (streamType.isNullOrEmpty()) {
                null
            } else StreamType.values().find {
                it.toString().equals(streamType, ignoreCase = true)
            }
        }
    }
}
