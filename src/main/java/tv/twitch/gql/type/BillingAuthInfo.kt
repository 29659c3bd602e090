/*
 * Holds two optional billing authorization values, a fraud session ID and a 3-D Secure action
 * result token ID. Both default to Optional.Absent, and equality is by value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class BillingAuthInfo(
    val recurlyFraudSessionID: Optional<String?> = Optional.Absent,
    val threeDSecureActionResultTokenID: Optional<String?> = Optional.Absent,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != this::class) return false

        other as BillingAuthInfo

        if (recurlyFraudSessionID != other.recurlyFraudSessionID) return false
        if (threeDSecureActionResultTokenID != other.threeDSecureActionResultTokenID) return false

        return true
    }

    /**
     * Computes 31 * h1 + h2 from the two Optional hashes, matching equals, so instances equal by
     * value share a hash and can serve as map keys.
     */
    override fun hashCode(): Int {
        var result = recurlyFraudSessionID.hashCode()
        result = 31 * result + threeDSecureActionResultTokenID.hashCode()
        return result
    }

    override fun toString(): String =
        "BillingAuthInfo(recurlyFraudSessionID=$recurlyFraudSessionID, threeDSecureActionResultTokenID=$threeDSecureActionResultTokenID)"
}
