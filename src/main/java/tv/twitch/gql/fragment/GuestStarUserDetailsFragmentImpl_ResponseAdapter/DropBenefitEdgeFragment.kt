/*
 * Holds one drop benefit edge as an immutable value: a limit plus a nested Benefit, which may
 * point to a Game by name. Equality is structural through all three levels, so two edges are equal
 * only when every field down to the game name matches. hashCode combines the same fields, so equal
 * objects hash alike, and toString prints the whole nested tree.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class DropBenefitEdgeFragment(
  val benefit: Benefit,
  val entitlementLimit: Int
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DropBenefitEdgeFragment) return false
    // Delegates to Benefit.equals, which in turn compares its Game; the edge's own
    // entitlementLimit is checked separately from the one inside Benefit, so the two values may
    // differ.
    if (this.benefit != other.benefit) return false
    if (this.entitlementLimit != other.entitlementLimit) return false
    return true
  }

  override fun hashCode(): Int {
    var result = benefit.hashCode()
    result = 31 * result + entitlementLimit.hashCode()
    return result
  }

  override fun toString(): String = "DropBenefitEdgeFragment(benefit=$benefit, entitlementLimit=$entitlementLimit)"

  class Benefit(
    val id: String,
    val game: Game?,
    val imageAssetURL: String,
    val name: String,
    val entitlementLimit: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Benefit) return false
      if (this.id != other.id) return false
      if (this.game != other.game) return false
      if (this.imageAssetURL != other.imageAssetURL) return false
      if (this.name != other.name) return false
      if (this.entitlementLimit != other.entitlementLimit) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      // A missing game adds 0, so with an id hash of 1 and a null game the running value is 31*1+0
      // = 31; Int overflow in these steps wraps silently.
      result = 31 * result + (game?.hashCode() ?: 0)
      result = 31 * result + imageAssetURL.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + entitlementLimit.hashCode()
      return result
    }

    override fun toString(): String =
        "Benefit(id=$id, game=$game, imageAssetURL=$imageAssetURL, name=$name, entitlementLimit=$entitlementLimit)"
  }

  class Game(
    val name: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (this.name != other.name) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      return result
    }

    override fun toString(): String = "Game(name=$name)"
  }
}
