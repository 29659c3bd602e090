/*
 * Four time ranges for filtering clips, from the last day to all time.
 */
package tv.twitch.android.models.clips

enum class ClipsDateFilter {
    LastDay,
    LastWeek,
    LastMonth,
    All
}
