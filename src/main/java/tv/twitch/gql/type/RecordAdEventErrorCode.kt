/*
 * Maps RecordAdEventErrorCode strings to enum constants, with UNKNOWN__ returned for any string
 * that matches no declared raw value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class RecordAdEventErrorCode(`val`: String) {
  INVALID_JSON("INVALID_JSON"),
  INVALID_TOKEN("INVALID_TOKEN"),
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  /**
   * Set from the constructor parameter in init, since that parameter is not itself a property.
   */
  val rawValue: String

  init {
    rawValue = `val`
  }

  companion object {
    /**
     * The schema list names three values and leaves out UNKNOWN__.
     */
    val type: EnumType = EnumType("RecordAdEventErrorCode", listOf("INVALID_JSON", "INVALID_TOKEN",
        "UNKNOWN_ERROR"))

    fun safeValueOf(rawValue: String): RecordAdEventErrorCode {
      for (enumValue in values()) {
        if (enumValue.rawValue == rawValue) return enumValue
      }
      return UNKNOWN__
    }
  }
}
