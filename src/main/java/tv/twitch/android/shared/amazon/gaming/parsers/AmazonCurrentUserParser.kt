/*
 * Converts an Amazon GraphQL current-user fragment into the app's AmazonCurrentUser model. Only
 * the sign-up status is translated, from the generated PrimeSignupStatus into PrimeLinkingStatus;
 * every other field is passed through.
 */
package tv.twitch.android.shared.amazon.gaming.parsers

import com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment
import com.amazon.gaming.gql.type.PrimeSignupStatus
import tv.twitch.android.models.primelinking.AmazonCurrentUser
import tv.twitch.android.models.primelinking.PrimeLinkingStatus
import javax.inject.Inject

class AmazonCurrentUserParser @Inject constructor() {

    private fun parsePrimeSignupStatus(status: PrimeSignupStatus): PrimeLinkingStatus {
        return when (status) {
            PrimeSignupStatus.SUCCEEDED -> PrimeLinkingStatus.SUCCEEDED
            PrimeSignupStatus.FAILED -> PrimeLinkingStatus.FAILED
            PrimeSignupStatus.MOBILE_VERIFICATION_REQUIRED -> PrimeLinkingStatus.MOBILE_VERIFICATION_REQUIRED
            PrimeSignupStatus.PENDING -> PrimeLinkingStatus.PENDING
            // Both the schema's UNKNOWN and the generated UNKNOWN__ collapse into one UNKNOWN,
            // which keeps this when exhaustive without an else branch.
            PrimeSignupStatus.UNKNOWN, PrimeSignupStatus.UNKNOWN__ -> PrimeLinkingStatus.UNKNOWN
        }
    }

    /**
     * Arguments are positional, so their order must match the AmazonCurrentUser constructor.
     */
    fun parseCurrentUser(user: AmazonCurrentUserFragment): AmazonCurrentUser {
        return AmazonCurrentUser(
            user.id,
            user.fullName,
            user.isTwitchPrime,
            user.isAmazonPrime,
            parsePrimeSignupStatus(user.primeSignupStatus),
            user.mobileVerificationUrl
        )
    }
}
