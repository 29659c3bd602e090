/*
 * Maps the schema's emote-prefix submission response codes to enum constants, each holding its
 * schema name as rawValue. The companion's EnumType lists the known codes, and unlike the other
 * enums shown its companion has no safeValueOf, so no lookup here falls back to UNKNOWN__.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue equals its constant's name, so name and rawValue lookups agree.
 */
enum class SubmitEmotePrefixResponseCode(val rawValue: String) {

  ERR_AFFILIATE_PREFIX_UPDATE_TOO_SOON("ERR_AFFILIATE_PREFIX_UPDATE_TOO_SOON"),

  ERR_INVALID_PREFIX_LENGTH("ERR_INVALID_PREFIX_LENGTH"),

  ERR_INVALID_PREFIX_REGEX("ERR_INVALID_PREFIX_REGEX"),

  ERR_INVALID_PREFIX_STATE("ERR_INVALID_PREFIX_STATE"),

  ERR_INVALID_USER("ERR_INVALID_USER"),

  ERR_NOT_IN_GOOD_STANDING("ERR_NOT_IN_GOOD_STANDING"),

  ERR_PREFIX_NOT_UNIQUE("ERR_PREFIX_NOT_UNIQUE"),

  ERR_PREFIX_UPDATE_TOO_SOON("ERR_PREFIX_UPDATE_TOO_SOON"),

  ERR_SUBMITTED_PREFIX_DOES_NOT_MATCH_AUTO_GENERATED_PREFIX("ERR_SUBMITTED_PREFIX_DOES_NOT_MATCH_AUTO_GENERATED_PREFIX"),

  ERR_UNKNOWN("ERR_UNKNOWN"),

  /**
   * This value means that enum value was added in the schema, but not yet in SDK
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * Names the schema enum with its ten known codes in declaration order, leaving out the
     * UNKNOWN__ placeholder.
     */
    val type: EnumType = EnumType(
      "SubmitEmotePrefixResponseCode",
      listOf(
        "ERR_AFFILIATE_PREFIX_UPDATE_TOO_SOON",
        "ERR_INVALID_PREFIX_LENGTH",
        "ERR_INVALID_PREFIX_REGEX",
        "ERR_INVALID_PREFIX_STATE",
        "ERR_INVALID_USER",
        "ERR_NOT_IN_GOOD_STANDING",
        "ERR_PREFIX_NOT_UNIQUE",
        "ERR_PREFIX_UPDATE_TOO_SOON",
        "ERR_SUBMITTED_PREFIX_DOES_NOT_MATCH_AUTO_GENERATED_PREFIX",
        "ERR_UNKNOWN"
    ))
  }
}
