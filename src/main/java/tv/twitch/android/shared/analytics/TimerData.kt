package tv.twitch.android.shared.analytics

/**
 * TimerData allows additional data to be attached to a timer
 */
class TimerData : HashMap<String, Any?>()
