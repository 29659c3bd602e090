/*
 * Holds one event's time, name and properties as plain strings.
 */
package tv.twitch.android.core.analytics

data class SpadeDebugEvent(
    val time: String,
    val name: String,
    val properties: String
)
