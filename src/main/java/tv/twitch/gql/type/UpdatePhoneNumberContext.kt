/*
 * Maps raw phone-verification context strings to enum entries, falling back to UNKNOWN__ for
 * anything unrecognised.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class UpdatePhoneNumberContext(
  val rawValue: String
) {
  NOT_PHONE_VERIFIED("NOT_PHONE_VERIFIED"),
  PHONE_VERIFIED("PHONE_VERIFIED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Private, so this EnumType is visible only inside the enum.
     */
    private val type: EnumType = EnumType(
      name = "UpdatePhoneNumberContext",
      values = listOf("NOT_PHONE_VERIFIED", "PHONE_VERIFIED")
    )

    fun safeValueOf(rawValue: String): UpdatePhoneNumberContext {
      // entries gives the declared constants in order, UNKNOWN__ included, and find returns the
      // first rawValue match.
      val reference = entries
      return reference.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
