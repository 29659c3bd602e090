/*
 * Wraps a single required Boolean as mutation input, with equality by value.
 */
package tv.twitch.gql.type

class SetEmoteAnimationsEnabledInput(
  val isEmoteAnimationsEnabled: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetEmoteAnimationsEnabledInput) return false
    if (isEmoteAnimationsEnabled != other.isEmoteAnimationsEnabled) return false
    return true
  }

  /**
   * Takes the hash straight from the one Boolean, which matches equals because equals compares
   * only that field.
   */
  override fun hashCode(): Int = isEmoteAnimationsEnabled.hashCode()

  override fun toString(): String = "SetEmoteAnimationsEnabledInput(isEmoteAnimationsEnabled=${isEmoteAnimationsEnabled})"
}
