/*
 * Eligibility states for a drop instance, with GQL_UNKNOWN_ENUM kept separate from UNKNOWN.
 */
package tv.twitch.android.shared.drops.pub.models

enum class DropInstanceEligibilityStatus {
    ELIGIBLE_FOR_ALL,
    LIMITED,
    ENTITLEMENT_LIMIT_REACHED,
    DROP_INSTANCE_ALREADY_CLAIMED,
    EXPIRED,
    UNKNOWN,
    GQL_UNKNOWN_ENUM
}
