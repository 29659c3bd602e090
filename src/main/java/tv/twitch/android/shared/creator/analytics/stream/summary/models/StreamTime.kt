/*
 * Holds a stream's start and end instants as two Dates.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import androidx.annotation.Keep
import java.util.Date

@Keep
data class StreamTime(val startTime: Date, val endTime: Date)
