/*
 * Carries the values for a request to stop a subscription from renewing.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields left as Optional.Absent are omitted; reasonCode, subscriptionID and userID must be given.
 */
data class DoNotRenewSubscriptionInput(
    val isPendingAcknowledge: Optional<Boolean?> = Optional.Absent,
    val reason: Optional<String?> = Optional.Absent,
    val reasonCode: DoNotRenewSubscriptionReasonCode,
    val subscriptionID: String,
    val userID: String
)
