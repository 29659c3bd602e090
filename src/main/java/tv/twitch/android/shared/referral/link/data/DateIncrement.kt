/*
 * A closed set of day steps. Each subclass defaults numDays to 7 or 30.
 */
package tv.twitch.android.shared.referral.link.data

sealed class DateIncrement {

    abstract val numDays: Int

    data class SevenDays(override val numDays: Int = 7) : DateIncrement()
    data class ThirtyDays(override val numDays: Int = 30) : DateIncrement()
}
