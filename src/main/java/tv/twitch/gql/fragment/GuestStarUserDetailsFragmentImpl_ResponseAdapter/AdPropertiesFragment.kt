/*
 * Holds one parsed response: an optional nested object of eight ad settings, all nullable, as
 * plain immutable values.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class AdPropertiesFragment(
  val adProperties: AdProperties?
) : Executable.Data {
  /**
   * Every field may be null, because its adapter keeps null for a key that is absent or JSON null.
   */
  data class AdProperties(
    val adServerDefault: String?,
    val hasTurboDisabled: Boolean?,
    val hasVodAdsEnabled: Boolean?,
    val hasPrerollsDisabled: Boolean?,
    val requiredAge: Int?,
    val vodArchiveMidrolls: String?,
    val vodArchiveMidrollsBreakLength: Int?,
    val vodArchiveMidrollsFrequency: Int?
  )
}
