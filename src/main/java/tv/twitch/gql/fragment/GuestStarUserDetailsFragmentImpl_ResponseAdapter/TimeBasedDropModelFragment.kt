/*
 * Holds one time-based drop as read from a response: its id and name, the watch minutes and
 * subscriptions it requires, its start and end strings, and optional lists of precondition drops
 * and benefit edges. Equality, hashing and text output are written out by hand, so two instances
 * with the same field values compare equal. The nested PreconditionDrop and BenefitEdge classes
 * follow the same pattern.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class TimeBasedDropModelFragment(
  val id: String,
  val name: String,
  val requiredMinutesWatched: Int,
  val requiredSubs: Int,
  val startAt: String,
  val endAt: String,
  val preconditionDrops: List<PreconditionDrop>?,
  val benefitEdges: List<BenefitEdge>?
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeBasedDropModelFragment) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (requiredMinutesWatched != other.requiredMinutesWatched) return false
    if (requiredSubs != other.requiredSubs) return false
    if (startAt != other.startAt) return false
    if (endAt != other.endAt) return false
    // List equality compares element by element through the nested classes' equals. A null list
    // never equals an empty one.
    if (preconditionDrops != other.preconditionDrops) return false
    if (benefitEdges != other.benefitEdges) return false
    return true
  }

  /**
   * Each step multiplies the running result by 31 and adds the next field, and Int fields add
   * their own value. A null list adds 0 while an empty list adds its hash of 1, so the two stay
   * apart.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + requiredMinutesWatched
    result = 31 * result + requiredSubs
    result = 31 * result + startAt.hashCode()
    result = 31 * result + endAt.hashCode()
    result = 31 * result + (preconditionDrops?.hashCode() ?: 0)
    result = 31 * result + (benefitEdges?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "TimeBasedDropModelFragment(id=$id, name=$name, requiredMinutesWatched=$requiredMinutesWatched, requiredSubs=$requiredSubs, startAt=$startAt, endAt=$endAt, preconditionDrops=$preconditionDrops, benefitEdges=$benefitEdges)"

  class PreconditionDrop(
    val id: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PreconditionDrop) return false
      if (id != other.id) return false
      return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "PreconditionDrop(id=$id)"
  }

  /**
   * Equality and hashing of a BenefitEdge also depend on the equals and hashCode of
   * dropBenefitEdgeFragment.
   */
  class BenefitEdge(
    val __typename: String,
    val dropBenefitEdgeFragment: DropBenefitEdgeFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BenefitEdge) return false
      if (__typename != other.__typename) return false
      if (dropBenefitEdgeFragment != other.dropBenefitEdgeFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + dropBenefitEdgeFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "BenefitEdge(__typename=$__typename, dropBenefitEdgeFragment=$dropBenefitEdgeFragment)"
  }
}
