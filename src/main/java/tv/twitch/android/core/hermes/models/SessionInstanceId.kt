/*
 * Wraps an id string defaulting to a fresh random UUID.
 */
package tv.twitch.android.core.hermes.models

import java.util.UUID

data class SessionInstanceId(private val id: String = UUID.randomUUID().toString())
