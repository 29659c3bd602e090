/*
 * Maps the generated GraphQL eligibility status enum one-to-one onto the shared model enum of the
 * same name, which DropsDataTranslateUtil consumes.
 */
package tv.twitch.android.shared.drops.network

import tv.twitch.gql.type.DropInstanceEligibilityStatus

/**
 * The when has no else branch, so a new value in the generated enum stops this from compiling
 * until it is mapped.
 */
fun DropInstanceEligibilityStatus.fromGql(): tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus = when (this) {
    DropInstanceEligibilityStatus.ELIGIBLE_FOR_ALL -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.ELIGIBLE_FOR_ALL
    DropInstanceEligibilityStatus.LIMITED -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.LIMITED
    DropInstanceEligibilityStatus.ENTITLEMENT_LIMIT_REACHED -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.ENTITLEMENT_LIMIT_REACHED
    DropInstanceEligibilityStatus.DROP_INSTANCE_ALREADY_CLAIMED -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.DROP_INSTANCE_ALREADY_CLAIMED
    DropInstanceEligibilityStatus.EXPIRED -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.EXPIRED
    DropInstanceEligibilityStatus.UNKNOWN -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.UNKNOWN
    // The generated UNKNOWN__ value goes to GQL_UNKNOWN_ENUM, kept apart from the schema's own
    // UNKNOWN.
    DropInstanceEligibilityStatus.UNKNOWN__ -> tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus.GQL_UNKNOWN_ENUM
}
