/*
 * Describes one offer as an immutable value. Only offerID is required; the other four fields
 * default to Optional.Absent, which Apollo keeps apart from Optional.Present(null) when the input
 * is written.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

// Generated from GraphQL Input Object
class PurchasableOfferParams(
    countryCode: Optional<String?> = Optional.Absent,
    giftRecipientIDs: Optional<List<String>?> = Optional.Absent,
    offerID: String,
    promotionID: Optional<String?> = Optional.Absent,
    tagBindings: Optional<List<OfferTagBindingInput>?> = Optional.Absent
) {
    val countryCode: Optional<String?> = countryCode

    val giftRecipientIDs: Optional<List<String>?> = giftRecipientIDs

    val offerID: String = offerID

    val promotionID: Optional<String?> = promotionID

    val tagBindings: Optional<List<OfferTagBindingInput>?> = tagBindings

    override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurchasableOfferParams) return false
            if (countryCode != other.countryCode) return false
            if (giftRecipientIDs != other.giftRecipientIDs) return false
            if (offerID != other.offerID) return false
            if (promotionID != other.promotionID) return false
            if (tagBindings != other.tagBindings) return false
            return true
            }

    /**
     * Folds each field's hash as result = 31 * result + next, in declaration order, so if the five
     * hashes were 1, 2, 3, 4 and 5 the result would be 986115; large values wrap around silently
     * in Int.
     */
    override fun hashCode(): Int {
            var __result = countryCode.hashCode()
            __result = 31 * __result + giftRecipientIDs.hashCode()
            __result = 31 * __result + offerID.hashCode()
            __result = 31 * __result + promotionID.hashCode()
            __result = 31 * __result + tagBindings.hashCode()
            return __result
            }

    /**
     * Prints the Optional wrappers as they are, so Absent fields stay visible in the output.
     */
    override fun toString(): String {
        return "PurchasableOfferParams(countryCode=$countryCode, giftRecipientIDs=$giftRecipientIDs, offerID=$offerID, promotionID=$promotionID, tagBindings=$tagBindings)"
        }

}
