/*
 * Immutable holder pairing an originID with a productID, compared by both fields.
 */
package tv.twitch.gql.type

data class CancelSubscriptionGiftInput(
    val originID: String,
    val productID: String
)
