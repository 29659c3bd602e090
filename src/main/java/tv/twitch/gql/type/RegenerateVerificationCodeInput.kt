/*
 * Bundles the required address and key strings for verification code regeneration.
 */
package tv.twitch.gql.type

data class RegenerateVerificationCodeInput(
  val address: String,
  val `key`: String,
)
