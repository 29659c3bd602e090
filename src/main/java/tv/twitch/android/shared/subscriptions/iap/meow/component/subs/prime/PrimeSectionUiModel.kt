/*
 * Lists the four states PrimeSection can draw. Two states carry data, and two are singletons with
 * no fields.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime

import tv.twitch.android.core.strings.StringResource

sealed class PrimeSectionUiModel {
    /**
     * subscribeWithPrimeSelected sets the toggle's checked state.
     */
    data class PrimeConnectedAndAvailable(val subscribeWithPrimeSelected: Boolean) :
        PrimeSectionUiModel()

    /**
     * Carries the footnote message as a StringResource.
     */
    data class PrimeConnectedAndUsed(val primeNotYetAvailableStringRes: StringResource) :
        PrimeSectionUiModel()

    object PrimeNotConnected : PrimeSectionUiModel()
    object PrimeNotEligible : PrimeSectionUiModel()
}
