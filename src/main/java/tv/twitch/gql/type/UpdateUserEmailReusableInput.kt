/*
 * Pairs a user id with the email-reusable flag as an immutable input value whose equality and hash
 * use both fields.
 */
package tv.twitch.gql.type

class UpdateUserEmailReusableInput(
  val IsEmailReusable: Boolean,
  val userID: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as UpdateUserEmailReusableInput
    if (this.IsEmailReusable != other.IsEmailReusable) return false
    if (this.userID != other.userID) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    // On the JVM true hashes to 1231. With userID "a" (hash 97), the result is 31 * 1231 + 97 =
    // 38258.
    var result = IsEmailReusable.hashCode()
    result = 31 * result + userID.hashCode()
    return result
  }

  override fun toString(): kotlin.String = """UpdateUserEmailReusableInput(IsEmailReusable=${IsEmailReusable}, userID=${userID})"""
}
