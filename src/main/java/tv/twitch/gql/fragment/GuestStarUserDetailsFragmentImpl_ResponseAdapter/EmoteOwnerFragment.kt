/*
 * Holds an emote owner's identity as an immutable value. equals compares id, login, displayName
 * and profileImageURL in that order, and hashCode folds the same fields with multiplier 31.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

class EmoteOwnerFragment(
  val id: String,
  val login: String,
  val displayName: String,
  val profileImageURL: String?
) : Executable.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmoteOwnerFragment) return false
    if (this.id != other.id) return false
    if (this.login != other.login) return false
    if (this.displayName != other.displayName) return false
    if (this.profileImageURL != other.profileImageURL) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + login.hashCode()
    result = 31 * result + displayName.hashCode()
    // Only profileImageURL is optional; when it is null it adds 0, so the hash then depends only
    // on the three required strings.
    result = 31 * result + (profileImageURL?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "EmoteOwnerFragment(id=$id, login=$login, displayName=$displayName, profileImageURL=$profileImageURL)"
}
