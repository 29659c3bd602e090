/*
 * Carries the values of a GraphQL input object as an immutable value with field-by-field equality,
 * hashing and text form. Only userID must be given; every Optional field defaults to Absent,
 * meaning omitted, which differs from passing Optional.Present(null).
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * A caller can set only the fields it wants, for example userID plus status, and leave the rest
 * Absent.
 */
class UpdateBroadcastSettingsInput(
  val broadcasterLanguage: Optional<String?> = Optional.Absent,
  val categoryID: Optional<String?> = Optional.Absent,
  val game: Optional<String?> = Optional.Absent,
  val isMature: Optional<Boolean?> = Optional.Absent,
  val status: Optional<String?> = Optional.Absent,
  val userID: String,
) {
  /**
   * Compares the Optional wrappers themselves, so Absent and Present(null) for the same field make
   * inputs unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateBroadcastSettingsInput) return false

    return broadcasterLanguage == other.broadcasterLanguage &&
        categoryID == other.categoryID &&
        game == other.game &&
        isMature == other.isMature &&
        status == other.status &&
        userID == other.userID
  }

  /**
   * Same h*31+fieldHash fold, in the field order equals uses, keeping hash and equality
   * consistent.
   */
  override fun hashCode(): Int {
    var hash_result = 0
    hash_result = hash_result * 31 + broadcasterLanguage.hashCode()
    hash_result = hash_result * 31 + categoryID.hashCode()
    hash_result = hash_result * 31 + game.hashCode()
    hash_result = hash_result * 31 + isMature.hashCode()
    hash_result = hash_result * 31 + status.hashCode()
    hash_result = hash_result * 31 + userID.hashCode()
    return hash_result
  }

  override fun toString(): String {
    return """UpdateBroadcastSettingsInput(broadcasterLanguage=$broadcasterLanguage, categoryID=$categoryID, game=$game, isMature=$isMature, status=$status, userID=$userID)"""
  }
}
