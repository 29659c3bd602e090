/*
 * Builds the display model for one stat tile from a stat type, a current value and an optional
 * secondary value. `type` and `rawValue` are lateinit, so both setters must run before `build`.
 * `build` derives the subtitle, delta text, trend color and indicator from `normalizedDelta`,
 * which is re-computed for each field. For count stats the secondary value is already the change,
 * while for `StreamDuration` it is the previous stream's length, and the change is computed here.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.resources.R as CoreResourcesR

/**
 * [StreamSummaryStatDisplayModel] encapsulates the display state for stat types in stream summary and analytics pages.
 */
data class StreamSummaryStatDisplayModel(
    val titleString: String,
    val subtitleString: String?,
    val valueString: String,
    @ColorInt val trendColor: Int,
    val showTrendIndicator: Boolean,
    val deltaString: String?,
    val trackingString: String?
) {
    class Builder(private val context: Context) {

        private lateinit var type: StreamSummaryStatType
        /**
         * Stored untyped. `StreamDuration` casts it to `Long` milliseconds and throws if given
         * anything else; other types only call `toString`.
         */
        private lateinit var rawValue: Any
        private var secondaryValue: Any? = null

        fun build(): StreamSummaryStatDisplayModel {
            return StreamSummaryStatDisplayModel(
                titleString = type.titleString(context),
                subtitleString = subTitleString(),
                valueString = valueString(),
                trendColor = trendColorId(),
                showTrendIndicator = trendIndicator(),
                deltaString = normalizedDeltaString(),
                trackingString = if (type == StreamSummaryStatType.StreamDuration) "quest" else null
            )
        }

        fun type(type: StreamSummaryStatType): Builder {
            this.type = type
            return this
        }

        fun rawValue(rawValue: Any): Builder {
            this.rawValue = rawValue
            return this
        }

        fun secondaryValue(secondaryValue: Any?): Builder {
            this.secondaryValue = secondaryValue
            return this
        }

        private fun subTitleString(): String? {
            return when (type) {
                // For duration, the subtitle shows the previous stream's length rather than a
                // change. It is null when the secondary value is missing or not a `Long`.
                StreamSummaryStatType.StreamDuration -> {
                    val prev = secondaryValue as? Long
                    prev?.let {
                        val durationString = DateUtil.formatTimespanFromTimeUnit(it, TimeUnit.MILLISECONDS, context, false, true)
                        context.getString(R.string.summary_title_last_stream, durationString)
                    }
                }
                else -> {
                    // For the other types, the subtitle wraps the signed change text and is null
                    // when there is no change value.
                    normalizedDeltaString()?.let {
                        context.getString(R.string.summary_title_difference_from_last, it)
                    }
                }
            }
        }

        private fun normalizedDelta(): Int? {
            return when (type) {
                // For these counts, the secondary value is the change itself. A value of any type
                // other than `Int`, such as a `Long`, becomes null through the safe cast.
                StreamSummaryStatType.MaxViewers,
                StreamSummaryStatType.UniqueViewers,
                StreamSummaryStatType.UniqueChatters,
                StreamSummaryStatType.LiveViews,
                StreamSummaryStatType.NewFollowers,
                StreamSummaryStatType.NewSubscriptions,
                StreamSummaryStatType.ClipsCreated -> secondaryValue as? Int
                // The average change is truncated toward zero: 2.7 gives 2 and -2.7 gives -2.
                StreamSummaryStatType.AverageViewers -> (secondaryValue as? Double)?.toInt()
                // Current minus previous milliseconds, with a missing previous value counted as 0.
                // For example, 5,400,000 − 3,600,000 = 1,800,000. Each `Long` is narrowed with
                // `toInt` before subtracting, which keeps only the low 32 bits.
                StreamSummaryStatType.StreamDuration -> {
                    (rawValue as Long).toInt() - ((secondaryValue as? Long) ?: 0L).toInt()
                }
            }
        }

        private fun normalizedDeltaString(): String? {
            val normalizedDelta = normalizedDelta() ?: return null
            // Zero and positive values go through the `summary_stat_positive` format. Negatives
            // use plain `toString`, which already carries the minus sign, so -3 shows as "-3".
            return if (normalizedDelta >= 0) {
                context.getString(R.string.summary_stat_positive, normalizedDelta)
            } else {
                normalizedDelta.toString()
            }
        }

        @ColorInt
        private fun trendColorId(): Int {
            val delta = normalizedDelta()
            // Only a change above zero gets the positive color; zero and null both fall back to
            // `text_alt_2`.
            val color = if (delta != null && delta > 0) {
                CoreResourcesR.color.data_indicator_positive
            } else {
                CoreResourcesR.color.text_alt_2
            }
            return ContextCompat.getColor(context, color)
        }

        private fun trendIndicator(): Boolean {
            val delta = normalizedDelta()
            // Same condition as `trendColorId`, so the indicator shows exactly when the positive
            // color is used.
            return (delta != null && delta > 0)
        }

        private fun valueString(): String {
            return when (type) {
                // Duration is read as milliseconds and formatted by `DateUtil` with the same flags
                // as the previous-duration subtitle.
                StreamSummaryStatType.StreamDuration -> DateUtil.formatTimespanFromTimeUnit(
                    rawValue as Long,
                    TimeUnit.MILLISECONDS,
                    context,
                    false,
                    true
                )
                StreamSummaryStatType.AverageViewers,
                StreamSummaryStatType.MaxViewers,
                StreamSummaryStatType.UniqueViewers,
                StreamSummaryStatType.UniqueChatters,
                StreamSummaryStatType.LiveViews,
                StreamSummaryStatType.NewFollowers,
                StreamSummaryStatType.NewSubscriptions,
                StreamSummaryStatType.ClipsCreated -> rawValue.toString()
            }
        }
    }
}
