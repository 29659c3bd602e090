/*
 * Wraps a single required color string as an immutable GraphQL input value with equality, hashing
 * and text form.
 */
package tv.twitch.gql.type

class UpdateChatColorInput(
  val color: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChatColorInput) return false

    return color == other.color
  }

  /**
   * With one field the fold gives 0*31+color.hashCode(), so the result equals the color string's
   * own hash.
   */
  override fun hashCode(): Int {
    var hash_result = 0
    hash_result = hash_result * 31 + color.hashCode()
    return hash_result
  }

  override fun toString(): String {
    return """UpdateChatColorInput(color=$color)"""
  }
}
