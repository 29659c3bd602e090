/*
 * Holds one checkout offer as a tree of values built entirely through constructors: an id, an
 * optional listing whose charge model may point to an external provider record with an optional
 * SKU holder, an optional gift type, an optional quantity range and a required eligibility
 * fragment. Each nested class defines equality, hashing and text over all its properties, so two
 * trees compare equal only when every level matches. Every property is a val, and no call order is
 * needed.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.GiftType

/**
 * Implementing Executable.Data lets Apollo treat this type as data returned by an executable.
 */
class CheckoutOfferFragment(
        val __typename: String,
        val id: String,
        val listing: Listing?,
        val giftType: GiftType?,
        val quantity: Quantity?,
        val offerEligibilityFragment: OfferEligibilityFragment
) : Executable.Data {
    class Listing(
            val chargeModel: ChargeModel) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Listing) return false
            val listing: Listing = o
            if (chargeModel != listing.chargeModel) return false
            return true
        }

        override fun hashCode(): Int {
            return chargeModel.hashCode()
        }

        override fun toString(): String {
            return "Listing(chargeModel=$chargeModel)"
        }
    }

    class ChargeModel(
            val external: External?) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ChargeModel) return false
            val chargeModel: ChargeModel = o
            if (external != chargeModel.external) return false
            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver yields 0 for null, so a ChargeModel without an
         * external record hashes to 0 instead of throwing.
         */
        override fun hashCode(): Int {
            return external.hashCode()
        }

        override fun toString(): String {
            return "ChargeModel(external=$external)"
        }
    }

    class External(
            val self: Self?,
            val provider: String) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is External) return false
            val external: External = o
            if (self != external.self) return false
            if (provider != external.provider) return false
            return true
        }

        override fun hashCode(): Int {
            // An absent self contributes 0. For example, with self null and a provider hash of h,
            // the result is 31*0+h, which is h.
            var result = self.hashCode()
            result = 31 * result + provider.hashCode()
            return result
        }

        override fun toString(): String {
            return "External(self=$self, provider=$provider)"
        }
    }

    class Self(
            val checkoutSKU: String) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Self) return false
            val self: Self = o
            if (checkoutSKU != self.checkoutSKU) return false
            return true
        }

        override fun hashCode(): Int {
            return checkoutSKU.hashCode()
        }

        override fun toString(): String {
            return "Self(checkoutSKU=$checkoutSKU)"
        }
    }

    /**
     * The constructor keeps min and max as given and does not check that min is at most max.
     */
    class Quantity(
            val min: Int,
            val max: Int) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Quantity) return false
            val quantity: Quantity = o
            if (min != quantity.min) return false
            if (max != quantity.max) return false
            return true
        }

        /**
         * For example, Quantity(1, 5) hashes to 31*1+5 = 36, and so does Quantity(0, 36). Equal
         * hashes therefore do not imply equal ranges, and equals decides.
         */
        override fun hashCode(): Int {
            var result = min
            result = 31 * result + max
            return result
        }

        override fun toString(): String {
            return "Quantity(min=$min, max=$max)"
        }
    }

    /**
     * Properties are compared in declaration order, stopping at the first difference. Kotlin's !=
     * is null-safe, so two absent listings, gift types or quantities count as equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CheckoutOfferFragment) return false
        val checkoutOfferFragment: CheckoutOfferFragment = o
        if (__typename != checkoutOfferFragment.__typename) return false
        if (id != checkoutOfferFragment.id) return false
        if (listing != checkoutOfferFragment.listing) return false
        if (giftType != checkoutOfferFragment.giftType) return false
        if (quantity != checkoutOfferFragment.quantity) return false
        if (offerEligibilityFragment != checkoutOfferFragment.offerEligibilityFragment) return false
        return true
    }

    /**
     * This uses the same 31-multiplier scheme as the nested classes, with each absent optional
     * field adding 0. Objects that are equal by equals therefore always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (listing?.hashCode() ?: 0)
        result = 31 * result + (giftType?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + offerEligibilityFragment.hashCode()
        return result
    }

    /**
     * Nested values print through their own toString, so the output shows the whole tree down to
     * the SKU and quantity bounds.
     */
    override fun toString(): String {
        return "CheckoutOfferFragment(__typename=$__typename, id=$id, listing=$listing, giftType=$giftType, quantity=$quantity, offerEligibilityFragment=$offerEligibilityFragment)"
    }
}
