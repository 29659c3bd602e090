/*
 * Holds a follow date, a subscriber flag and subscribed months; the date and months may be null.
 */
package tv.twitch.android.shared.gueststar

import java.util.Date

data class UserChannelRelationship(
    val followedAt: Date?,
    val isSubscriber: Boolean,
    val monthsSubbed: Int?
)
