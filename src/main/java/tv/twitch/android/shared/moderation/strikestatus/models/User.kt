/*
 * User identity whose fields are all private, visible only through data-class equality and
 * toString.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

data class User(private val id: String, private val login: String, private val displayName: String)
