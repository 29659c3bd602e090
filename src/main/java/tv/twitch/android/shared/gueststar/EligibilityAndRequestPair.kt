/*
 * Combines a drop-in eligibility flag and a drop-in request response into one pair, eligibility
 * first.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse

private object EligibilityAndRequestPair : (Boolean, DropInRequestResponse) -> Pair<Boolean, DropInRequestResponse> {
    override fun invoke(isDropInEligible: Boolean, response: DropInRequestResponse) = isDropInEligible to response
}
