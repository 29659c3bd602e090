/*
 * Immutable holder for one hostID string, with data-class equality and copy.
 */
package tv.twitch.gql.type

data class CancelGuestStarActiveDropInInput(
    val hostID: String
)
