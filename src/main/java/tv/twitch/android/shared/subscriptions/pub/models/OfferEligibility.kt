/*
 * Either the Eligible singleton or Ineligible carrying an IneligibilityReason.
 */
package tv.twitch.android.shared.subscriptions.pub.models

sealed class OfferEligibility {
    object Eligible : OfferEligibility()
    data class Ineligible(val reason: IneligibilityReason) : OfferEligibility()
}
