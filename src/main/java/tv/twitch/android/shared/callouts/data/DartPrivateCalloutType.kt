/*
 * Maps the type strings carried by private callout events to enum values; getCalloutType returns
 * null when the string is null or matches no entry.
 */
package tv.twitch.android.shared.callouts.data

enum class DartPrivateCalloutType(private val type: String) {
    WATCH_STREAK_REACHED("viewer_milestone_watch_streak_user_confirmation_creator_and_chat"),
    WATCH_STREAK_RESET("viewer_milestone_watch_streak_reset_streak"),
    WATCH_STREAKS_ONE_AWAY("viewer_milestone_watch_streak_one_away");

    fun getType() = type

    companion object {
        fun getCalloutType(calloutType: String?)
        = values().firstOrNull() { dartType -> dartType.getType() == calloutType }
    }
}
