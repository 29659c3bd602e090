/*
 * Turns a raw notification setting string into a constant, with UNKNOWN as the fallback.
 */
package tv.twitch.android.models.settings.notifications

enum class StoriesChannelNotificationSetting(val rawValue: String) {
    ALWAYS("ALWAYS"),
    SOMETIMES("SOMETIMES"),
    NEVER("NEVER"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matching is case-sensitive: null, "always" or any unlisted string falls through to
         * UNKNOWN, and "UNKNOWN" maps to UNKNOWN through the else branch.
         */
        fun from(s: String?): StoriesChannelNotificationSetting {
            return when (s) {
                ALWAYS.rawValue -> ALWAYS
                SOMETIMES.rawValue -> SOMETIMES
                NEVER.rawValue -> NEVER
                else -> UNKNOWN
            }
        }
    }
}
