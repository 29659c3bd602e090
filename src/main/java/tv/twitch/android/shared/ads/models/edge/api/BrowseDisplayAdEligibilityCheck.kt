/*
 * Browse display ad eligibility result; Turbo is the only ineligibility reason.
 */
package tv.twitch.android.shared.ads.models.edge.api

sealed class BrowseDisplayAdEligibilityCheck {
    object Eligible : BrowseDisplayAdEligibilityCheck()

    sealed class Ineligible : BrowseDisplayAdEligibilityCheck() {
        object Turbo : Ineligible()
    }
}
