/*
 * Carries the values of a GraphQL input object as an immutable value with field-by-field equality,
 * hashing and text form. Every constructor argument must be passed, since none has a default. Each
 * Optional field separates an omitted value (Absent) from a supplied one, including a supplied
 * null, while userID is a required non-null string.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

class UpdateAutohostSettingsInput(
  val isEnabled: Optional<Boolean?>,
  strategy: Optional<AutohostSettingsStrategy?>,
  val userID: String,
  val willAutohostTeam: Optional<Boolean?>,
  val willPrioritizeAutohost: Optional<Boolean?>,
) {
  /**
   * Set once from the constructor parameter, so it behaves like the val parameters beside it.
   */
  val strategy: Optional<AutohostSettingsStrategy?> = strategy

  /**
   * Optional.Absent and Optional.Present(null) compare unequal, so an omitted field and an
   * explicit null make two inputs differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateAutohostSettingsInput) return false

    return isEnabled == other.isEnabled &&
        strategy == other.strategy &&
        userID == other.userID &&
        willAutohostTeam == other.willAutohostTeam &&
        willPrioritizeAutohost == other.willPrioritizeAutohost
  }

  /**
   * Folds each field hash as h*31+fieldHash in the order equals compares them, so equal inputs
   * always hash equally.
   */
  override fun hashCode(): Int {
    var hash_result = 0
    hash_result = hash_result * 31 + isEnabled.hashCode()
    hash_result = hash_result * 31 + strategy.hashCode()
    hash_result = hash_result * 31 + userID.hashCode()
    hash_result = hash_result * 31 + willAutohostTeam.hashCode()
    hash_result = hash_result * 31 + willPrioritizeAutohost.hashCode()
    return hash_result
  }

  override fun toString(): String {
    return """UpdateAutohostSettingsInput(isEnabled=$isEnabled, strategy=$strategy, userID=$userID, willAutohostTeam=$willAutohostTeam, willPrioritizeAutohost=$willPrioritizeAutohost)"""
  }
}
