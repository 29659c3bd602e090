/*
 * Models one preview offer from a GraphQL response as an immutable tree of value classes: the
 * offer holds an optional listing, whose charge model holds optional credit and external pricing,
 * plus an optional quantity range and a required eligibility fragment. Each class defines
 * equality, hashing and string form field by field, delegating to the nested classes. Implementing
 * Apollo's Executable.Data lets the tree serve as parsed response data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.CreditType
import tv.twitch.gql.type.GiftType

/**
 * Listing, giftType and quantity may be null, while offerEligibilityFragment is always present.
 */
class PreviewOfferFragment(
  val __typename: String,
  val id: String,
  val listing: Listing?,
  val giftType: GiftType?,
  val quantity: Quantity?,
  val offerEligibilityFragment: OfferEligibilityFragment,
) : Executable.Data {
  /**
   * The identity check short-circuits first. Fields are then compared in declaration order, and
   * the first mismatch returns false. Two nulls in a nullable field count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreviewOfferFragment) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (listing != other.listing) return false
    if (giftType != other.giftType) return false
    if (quantity != other.quantity) return false
    if (offerEligibilityFragment != other.offerEligibilityFragment) return false
    return true
  }

  /**
   * Folds fields in the same order as equals, multiplying by 31 at each step, with null adding 0.
   * Objects that are equal therefore always hash alike.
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
   * Nested values print through their own toString, so the whole tree appears in one line.
   */
  override fun toString(): String =
    "PreviewOfferFragment(__typename=$__typename, id=$id, listing=$listing, giftType=$giftType, " +
      "quantity=$quantity, offerEligibilityFragment=$offerEligibilityFragment)"

  class Listing(
    val chargeModel: ChargeModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Listing) return false
      if (chargeModel != other.chargeModel) return false
      return true
    }

    override fun hashCode(): Int = chargeModel.hashCode()

    override fun toString(): String = "Listing(chargeModel=$chargeModel)"
  }

  class Quantity(
    val min: Int,
    val max: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Quantity) return false
      if (min != other.min) return false
      if (max != other.max) return false
      return true
    }

    /**
     * Seeds with min and folds in max. For example, Quantity(1, 3) hashes to 31 * 1 + 3 = 34.
     */
    override fun hashCode(): Int {
      var result = min
      result = 31 * result + max
      return result
    }

    override fun toString(): String = "Quantity(min=$min, max=$max)"
  }

  /**
   * Both parts are nullable, and the constructor accepts any combination, including both null.
   */
  class ChargeModel(
    val credit: Credit?,
    val external: External?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChargeModel) return false
      if (credit != other.credit) return false
      if (external != other.external) return false
      return true
    }

    override fun hashCode(): Int {
      // A null credit seeds the hash with 0, so only external affects the result in that case.
      var result = credit?.hashCode() ?: 0
      result = 31 * result + (external?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ChargeModel(credit=$credit, external=$external)"
  }

  class Credit(
    val creditType: CreditType,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Credit) return false
      if (creditType != other.creditType) return false
      return true
    }

    override fun hashCode(): Int = creditType.hashCode()

    override fun toString(): String = "Credit(creditType=$creditType)"
  }

  /**
   * Both strings are required and are compared by value in equals.
   */
  class External(
    val previewSKU: String,
    val provider: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is External) return false
      if (previewSKU != other.previewSKU) return false
      if (provider != other.provider) return false
      return true
    }

    override fun hashCode(): Int {
      var result = previewSKU.hashCode()
      result = 31 * result + provider.hashCode()
      return result
    }

    override fun toString(): String = "External(previewSKU=$previewSKU, provider=$provider)"
  }
}
