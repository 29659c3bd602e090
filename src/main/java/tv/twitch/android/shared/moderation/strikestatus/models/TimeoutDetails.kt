/*
 * Timeout record whose expiry may be null and whose reason is private.
 */
package tv.twitch.android.shared.moderation.strikestatus.models

import java.util.Date

data class TimeoutDetails(val expiresAt: Date?, private val reason: String?)
