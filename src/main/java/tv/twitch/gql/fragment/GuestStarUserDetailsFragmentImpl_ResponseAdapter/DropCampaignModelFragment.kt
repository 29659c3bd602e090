/*
 * Models a drop campaign as an immutable value tree, with campaign fields at the top and nested
 * Game, Owner, Self and Summary objects. equals walks all twelve top-level fields in order, stops
 * at the first mismatch and leaves nested objects to their own equals. hashCode folds the same
 * twelve fields, so equal campaigns hash alike. Game, Owner and Summary are optional, while Self
 * is always present.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.DropCampaignStatus

class DropCampaignModelFragment(
  val id: String,
  val name: String,
  val game: Game?,
  val owner: Owner?,
  val imageURL: String,
  val accountLinkURL: String,
  val detailsURL: String,
  val startAt: String,
  val endAt: String,
  val status: DropCampaignStatus,
  val self: Self,
  val summary: Summary?
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DropCampaignModelFragment) return false
    if (this.id != other.id) return false
    if (this.name != other.name) return false
    if (this.game != other.game) return false
    if (this.owner != other.owner) return false
    if (this.imageURL != other.imageURL) return false
    if (this.accountLinkURL != other.accountLinkURL) return false
    if (this.detailsURL != other.detailsURL) return false
    // startAt and endAt are plain strings, so equality is textual: the same instant written in two
    // formats counts as different.
    if (this.startAt != other.startAt) return false
    if (this.endAt != other.endAt) return false
    if (this.status != other.status) return false
    if (this.self != other.self) return false
    if (this.summary != other.summary) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    // Each optional field adds 0 when null, so the hash needs no other null check; equals still
    // tells a null apart from a value whose hash happens to be 0.
    result = 31 * result + (game?.hashCode() ?: 0)
    result = 31 * result + (owner?.hashCode() ?: 0)
    result = 31 * result + imageURL.hashCode()
    result = 31 * result + accountLinkURL.hashCode()
    result = 31 * result + detailsURL.hashCode()
    result = 31 * result + startAt.hashCode()
    result = 31 * result + endAt.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + self.hashCode()
    result = 31 * result + (summary?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "DropCampaignModelFragment(id=$id, name=$name, game=$game, owner=$owner, imageURL=$imageURL, accountLinkURL=$accountLinkURL, detailsURL=$detailsURL, startAt=$startAt, endAt=$endAt, status=$status, self=$self, summary=$summary)"

  /**
   * This Game is distinct from the Game nested in DropBenefitEdgeFragment: the `other !is Game`
   * check refers to this nested type, so instances of the two never compare equal, even with the
   * same name.
   */
  class Game(
    val id: String,
    val name: String,
    val boxArtURL: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Game) return false
      if (this.id != other.id) return false
      if (this.name != other.name) return false
      if (this.boxArtURL != other.boxArtURL) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + name.hashCode()
      result = 31 * result + (boxArtURL?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Game(id=$id, name=$name, boxArtURL=$boxArtURL)"
  }

  class Owner(
    val name: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Owner) return false
      if (this.name != other.name) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      return result
    }

    override fun toString(): String = "Owner(name=$name)"
  }

  class Self(
    val isAccountConnected: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Self) return false
      if (this.isAccountConnected != other.isAccountConnected) return false
      return true
    }

    override fun hashCode(): Int {
      // Boolean.hashCode on the JVM gives 1231 for true and 1237 for false, so Self's hash is
      // always one of those two values.
      var result = isAccountConnected.hashCode()
      return result
    }

    override fun toString(): String = "Self(isAccountConnected=$isAccountConnected)"
  }

  class Summary(
    val isPermanentlyDismissible: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Summary) return false
      if (this.isPermanentlyDismissible != other.isPermanentlyDismissible) return false
      return true
    }

    override fun hashCode(): Int {
      // Uses the same two-value hash as Self, so a Summary and a Self with equal flags hash alike,
      // yet they never compare equal because equals checks the type first.
      var result = isPermanentlyDismissible.hashCode()
      return result
    }

    override fun toString(): String = "Summary(isPermanentlyDismissible=$isPermanentlyDismissible)"
  }
}
