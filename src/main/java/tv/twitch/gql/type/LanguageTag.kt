/*
 * Maps GraphQL LanguageTag strings to enum constants, and falls back to UNKNOWN__ for unrecognised
 * strings. Regional tags such as EN_GB and PT_BR are separate constants from EN and PT.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Supported language tags
 */
enum class LanguageTag(val rawValue: String) {
  AR("AR"),
  BG("BG"),
  CS("CS"),
  DA("DA"),
  DE("DE"),
  EL("EL"),
  EN("EN"),
  EN_GB("EN_GB"),
  ES("ES"),
  ES_MX("ES_MX"),
  FI("FI"),
  FR("FR"),
  HI("HI"),
  HU("HU"),
  IT("IT"),
  JA("JA"),
  KO("KO"),
  NL("NL"),
  NO("NO"),
  PL("PL"),
  PT("PT"),
  PT_BR("PT_BR"),
  RO("RO"),
  RU("RU"),
  SK("SK"),
  SV("SV"),
  TH("TH"),
  TR("TR"),
  VI("VI"),
  ZH("ZH"),
  ZH_CN("ZH_CN"),
  ZH_TW("ZH_TW"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists the 32 schema values, which match the constants above; UNKNOWN__ is absent because it
     * is only the client fallback.
     */
    val type: EnumType = EnumType("LanguageTag", listOf("AR", "BG", "CS", "DA", "DE", "EL", "EN", "EN_GB", "ES", "ES_MX",
        "FI", "FR", "HI", "HU", "IT", "JA", "KO", "NL", "NO", "PL", "PT", "PT_BR", "RO", "RU", "SK", "SV", "TH", "TR",
        "VI", "ZH", "ZH_CN", "ZH_TW"))

    /**
     * Matching is exact and case-sensitive, so "en" or "EN-GB" returns UNKNOWN__ rather than EN or
     * EN_GB.
     */
    fun safeValueOf(rawValue: String): LanguageTag = values().firstOrNull { it.rawValue == rawValue}
        ?: UNKNOWN__
  }
}
