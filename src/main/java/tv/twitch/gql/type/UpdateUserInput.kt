/*
 * Carries the arguments for updating a user. userID is required, and every other field is an
 * Apollo Optional that defaults to Absent, which leaves it unsent. Present(null) and Absent are
 * different values, so a caller can tell "leave unchanged" apart from an explicit null. equals,
 * hashCode and toString walk the six properties in declaration order.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

/**
 * Input to update a user
 */
class UpdateUserInput(
  val deletePhoneNumber: Optional<Boolean?> = Optional.Absent,
  val description: Optional<String?> = Optional.Absent,
  val displayName: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val includeVerificationCode: Optional<Boolean?> = Optional.Absent,
  val userID: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as UpdateUserInput
    // Each comparison includes the Optional wrapper, so Absent never equals Present(false).
    if (this.deletePhoneNumber != other.deletePhoneNumber) return false
    if (this.description != other.description) return false
    if (this.displayName != other.displayName) return false
    if (this.email != other.email) return false
    if (this.includeVerificationCode != other.includeVerificationCode) return false
    if (this.userID != other.userID) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // Uses the same 31-multiplier fold as equals' property order, so equal inputs always hash
    // alike.
    var result = deletePhoneNumber.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + displayName.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + includeVerificationCode.hashCode()
    result = 31 * result + userID.hashCode()
    return result
  }

  override fun toString(): kotlin.String = """UpdateUserInput(deletePhoneNumber=${deletePhoneNumber}, description=${description}, displayName=${displayName}, email=${email}, includeVerificationCode=${includeVerificationCode}, userID=${userID})"""
}
