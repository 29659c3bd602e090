package tv.twitch.gql.type

/**
 * Contains the possible types to provide [ValidateVerificationCodeInput].
 *
 * @param address The address that the viewer is confirming.
 * @param code The verification code to confirm that the address belongs to the viewer.
 * @param key The key that corresponds to the verification request.
 */
class ValidateVerificationCodeInput(
  val address: String,
  val code: String,
  val key: String
) {
  /**
   * Two inputs are equal only when address, code and key all match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValidateVerificationCodeInput) return false

    if (address != other.address) return false
    if (code != other.code) return false
    if (key != other.key) return false

    return true
  }

  override fun hashCode(): Int {
    var __result = 0
    __result = 31 * __result + address.hashCode()
    __result = 31 * __result + code.hashCode()
    __result = 31 * __result + key.hashCode()
    return __result
  }

  /**
   * The verification code and key appear in the output, so logging this string exposes them.
   */
  override fun toString(): String = "ValidateVerificationCodeInput(address=$address, code=$code, key=$key)"
}
