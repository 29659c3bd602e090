/*
 * Names every analytics sub-event the commerce tracker can send, in three groups: session-level
 * screen events, purchase lifecycle events and receipt validation events. Each case carries the
 * fixed string that is written as "sub_event". The data-class cases also carry details such as
 * button text or a failure reason, which the tracker copies into the payload. Which group a case
 * belongs to decides whether trackSession, trackPurchase or trackValidation handles it.
 */
package tv.twitch.android.shared.subscriptions

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason

/**
 * The class is sealed, so the tracker's exhaustive when blocks must be updated whenever a case is
 * added here.
 */
sealed class CommercePurchaseEventType(val eventString: String) {

    sealed class Session(eventString: String) : CommercePurchaseEventType(eventString) {
        object ProductLoadSuccess : Session("product_loaded")
        object TermsOfSale : Session("terms_of_sale")
        object PrimeLinkClick : Session("primelink_click")
        object PrimeLinkStart : Session("primelink_start")
        object PrimeLinkSuccess : Session("primelink_success")
        object PrimeLinkCancelled : Session("primelink_cancelled")
        object PostalCodePrompt : Session("add_postal_code_prompt")
        object PostalCodePromptSkip : Session("add_postal_code_skip")
        object PostalCodePromptSubmit : Session("add_postal_code_submit")
        object PostalCodePromptDismiss : Session("add_postal_code_dismiss")
        object PostalCodePromptSuccess : Session("add_postal_code_success")
        object PostalCodePromptFailure : Session("add_postal_code_failure")
        object MultiMonthOfferSelect : Session("multimonth_value_select")
        object SubPageSelect : Session("subscribe_menu_select")
        object GiftPageSelect : Session("gift_menu_select")
        object PrimeToggleOn : Session("use_prime_sub_toggle_on")
        object PrimeToggleOff : Session("use_prime_sub_toggle_off")
        object RecommendedFlagLoaded : Session("recommended_flag_loaded")
        /**
         * Start's buttonText is written as "button_cta" only when it is non-null.
         */
        data class Start(val buttonText: String?) : Session("start")
        data class ProductLoadError(val failureReason: String?) : Session("product_error")
        /**
         * The reason is kept as a StringResource and resolved against the English context when it
         * is stored, so the logged text does not depend on the device language.
         */
        data class PrimeLinkFailure(val failureReason: StringResource) : Session("primelink_failure")
        object MultiMonthOfferAccordionCollapse : Session("collapse_multimonth_options")
        object MultiMonthOfferAccordionExpand : Session("expand_multimonth_options")
        object Close : Session("close")
    }

    /**
     * isPrimePurchase defaults to false and is set only by the three Prime cases. It makes
     * trackPurchase add the Prime-only extras instead of product fields.
     */
    sealed class Purchase(eventString: String, val isPrimePurchase: Boolean = false) :
        CommercePurchaseEventType(eventString) {
        object PurchaseCheckoutShown : Purchase("purchase_checkout_shown")
        object PurchasePending : Purchase("purchase_pending")
        object PurchaseSuccess : Purchase("purchase_success")
        object PurchaseCancelled: Purchase("purchase_cancelled")
        object PrimePurchaseSuccess : Purchase("prime_sub_success", isPrimePurchase = true)
        /**
         * PurchaseBlocked and PurchaseFailure reasons are non-null and are always written as
         * "failure_reason". PrimePurchaseFailure's nullable reason is written only when present.
         */
        data class PurchaseBlocked(val failureReason: String) : Purchase("purchase_blocked")
        data class PurchaseStart(val buttonText: String?) : Purchase("purchase_start")
        data class PurchaseFailure(val failureReason: String) : Purchase("purchase_failure")
        data class PrimePurchaseStart(val buttonText: String?) :
            Purchase("prime_sub_click", isPrimePurchase = true)

        data class PrimePurchaseFailure(val failureReason: String?) :
            Purchase("prime_sub_failure", isPrimePurchase = true)
    }

    sealed class Validation(eventString: String) : CommercePurchaseEventType(eventString) {
        object ValidationStart : Validation("validation_start")
        object ValidationSuccess : Validation("validation_success")
        /**
         * The reason is logged through its trackingString.
         */
        data class ValidationFailure(val errorReason: PurchaseVerificationErrorReason) :
            Validation("validation_failure")
    }
}
