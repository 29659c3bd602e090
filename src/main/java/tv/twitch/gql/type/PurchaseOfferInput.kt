/*
 * Bundles every argument for buying an offer into one immutable value. offerID, paymentSession,
 * purchasingUserID, quantity and tagBindings must be given at construction, and the eight other
 * fields default to Optional.Absent so callers can omit them. Nothing here checks values, so
 * ranges such as a positive quantity are left to whoever builds or receives the input. equals,
 * hashCode and toString all walk the thirteen fields in the same declaration order.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

// Generated from GraphQL Input Object
class PurchaseOfferInput(
    billingAuthInfo: Optional<BillingAuthInfo?> = Optional.Absent,
    donationInfo: Optional<DonationInfoInput?> = Optional.Absent,
    giftRecipientUserIDs: Optional<List<String>?> = Optional.Absent,
    offerID: String,
    paymentInstrument: Optional<PaymentInstrumentInput?> = Optional.Absent,
    paymentSession: PaymentSession,
    purchaseType: Optional<OfferPurchaseType?> = Optional.Absent,
    purchasingUserID: String,
    quantity: Int,
    referrerData: Optional<SubscriptionReferrerData?> = Optional.Absent,
    tagBindings: List<OfferTagBindingInput?>,
    tenantTracking: Optional<String?> = Optional.Absent,
    userInputTotal: Optional<MoneyInput?> = Optional.Absent
) {
    /**
     * Absent leaves the field out of the request, while Present(null) sends an explicit null, and
     * equals below treats the two as different.
     */
    val billingAuthInfo: Optional<BillingAuthInfo?> = billingAuthInfo

    val donationInfo: Optional<DonationInfoInput?> = donationInfo

    val giftRecipientUserIDs: Optional<List<String>?> = giftRecipientUserIDs

    val offerID: String = offerID

    val paymentInstrument: Optional<PaymentInstrumentInput?> = paymentInstrument

    val paymentSession: PaymentSession = paymentSession

    val purchaseType: Optional<OfferPurchaseType?> = purchaseType

    val purchasingUserID: String = purchasingUserID

    val quantity: Int = quantity

    val referrerData: Optional<SubscriptionReferrerData?> = referrerData

    /**
     * Unlike the Optional fields, tagBindings must always be passed, though an empty list or null
     * elements are accepted as they are.
     */
    val tagBindings: List<OfferTagBindingInput?> = tagBindings

    val tenantTracking: Optional<String?> = tenantTracking

    val userInputTotal: Optional<MoneyInput?> = userInputTotal

    /**
     * Returns false at the first differing field. Lists compare element by element in order, and a
     * null or other-class argument fails the type check.
     */
    override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchaseOfferInput) return false
            if (billingAuthInfo != other.billingAuthInfo) return false
            if (donationInfo != other.donationInfo) return false
            if (giftRecipientUserIDs != other.giftRecipientUserIDs) return false
            if (offerID != other.offerID) return false
            if (paymentInstrument != other.paymentInstrument) return false
            if (paymentSession != other.paymentSession) return false
            if (purchaseType != other.purchaseType) return false
            if (purchasingUserID != other.purchasingUserID) return false
            if (quantity != other.quantity) return false
            if (referrerData != other.referrerData) return false
            if (tagBindings != other.tagBindings) return false
            if (tenantTracking != other.tenantTracking) return false
            if (userInputTotal != other.userInputTotal) return false
            return true
            }

    override fun hashCode(): Int {
            var __result = billingAuthInfo.hashCode()
            __result = 31 * __result + donationInfo.hashCode()
            __result = 31 * __result + giftRecipientUserIDs.hashCode()
            __result = 31 * __result + offerID.hashCode()
            __result = 31 * __result + paymentInstrument.hashCode()
            __result = 31 * __result + paymentSession.hashCode()
            __result = 31 * __result + purchaseType.hashCode()
            __result = 31 * __result + purchasingUserID.hashCode()
            // quantity hashes to its own value and four fields follow it, so two inputs that
            // differ only by quantity 1 versus 2 have hashes that differ by 31^4 = 923521, with
            // Int wraparound.
            __result = 31 * __result + quantity.hashCode()
            __result = 31 * __result + referrerData.hashCode()
            __result = 31 * __result + tagBindings.hashCode()
            __result = 31 * __result + tenantTracking.hashCode()
            __result = 31 * __result + userInputTotal.hashCode()
            return __result
            }

    /**
     * Writes out every field, including purchasingUserID, gift recipient IDs and payment details,
     * exactly as held.
     */
    override fun toString(): String {
        return "PurchaseOfferInput(billingAuthInfo=$billingAuthInfo, donationInfo=$donationInfo, giftRecipientUserIDs=$giftRecipientUserIDs, offerID=$offerID, paymentInstrument=$paymentInstrument, paymentSession=$paymentSession, purchaseType=$purchaseType, purchasingUserID=$purchasingUserID, quantity=$quantity, referrerData=$referrerData, tagBindings=$tagBindings, tenantTracking=$tenantTracking, userInputTotal=$userInputTotal)"
        }

}
