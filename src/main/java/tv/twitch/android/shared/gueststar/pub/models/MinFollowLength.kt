/*
 * Minimum follow durations, each stored as its length in minutes.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class MinFollowLength(val minutes: Int) {
    ALL(0),
    TEN_MINUTES(10),
    THIRTY_MINUTES(30),
    ONE_HOUR(60),
    ONE_DAY(1440),
    ONE_WEEK(10080),
    ONE_MONTH(43200),
    THREE_MONTHS(129600);

    companion object {
        /**
         * Needs an exact minute match and falls back to ALL otherwise, so 60 gives ONE_HOUR and 45
         * gives ALL.
         */
        fun getMinFollowLength(minutes: Int): MinFollowLength {
            return values().firstOrNull { minutes == it.minutes } ?: ALL
        }
    }
}
