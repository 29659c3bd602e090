/*
 * Reasons an offer is ineligible, carried by OfferEligibility.Ineligible.
 */
package tv.twitch.android.shared.subscriptions.pub.models

enum class IneligibilityReason {
    ALREADY_PURCHASED,
    COULD_NOT_VERIFY,
    MAX_TOKEN_BALANCE,
    BANNED,
    BLOCKED,
    NONE,
    OTHER,
    UNKNOWN
}
