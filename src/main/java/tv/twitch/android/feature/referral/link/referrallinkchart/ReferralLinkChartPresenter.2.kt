package tv.twitch.android.feature.referral.link.referrallinkchart

import com.github.mikephil.charting.data.BarEntry

/**
 * Returns the max value passed to the y axis of the chart rounded up to the
 * nearest multiple of 4.
 */
private fun List<BarEntry>.maxYForIntValues() = maxByOrNull { it.y }?.y.
        let { it ?: 4f }.
        let { yValue ->
            val remainder = yValue % 4f
            // A maximum of 5 leaves remainder 1 and becomes 8; 12 stays 12. A missing or zero
            // maximum falls back to 4.
            return@let if (remainder != 0f) yValue + (4f - remainder) else yValue
        }.
        takeIf { it != 0f } ?: 4f
