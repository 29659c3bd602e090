/*
 * Carries one emote's identifiers and type as an immutable value in which every field may be null.
 * equals compares all five fields, and hashCode combines them, so equal emotes hash alike.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType

class EmoteFragment(
  val id: String?,
  val setID: String?,
  val token: String?,
  val assetType: EmoteAssetType?,
  val type: EmoteType?
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmoteFragment) return false
    if (this.id != other.id) return false
    if (this.setID != other.setID) return false
    if (this.token != other.token) return false
    if (this.assetType != other.assetType) return false
    if (this.type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    // Nulls add 0 at each step, so an emote with all five fields null hashes to 0: the value
    // starts at 0 and 31*0+0 stays 0 through every step.
    var result = id?.hashCode() ?: 0
    result = 31 * result + (setID?.hashCode() ?: 0)
    result = 31 * result + (token?.hashCode() ?: 0)
    result = 31 * result + (assetType?.hashCode() ?: 0)
    result = 31 * result + (type?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "EmoteFragment(id=$id, setID=$setID, token=$token, assetType=$assetType, type=$type)"
}
