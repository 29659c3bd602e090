/*
 * Compiled selection tree for a fragment that reads an optional adProperties object and, inside
 * it, eight ad and VOD midroll settings. Every inner field is nullable, so a response may null any
 * of them independently, and a null adProperties yields no inner values at all.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.AdProperties
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString

public object AdPropertiesFragmentSelections {
  /**
   * The three vodArchiveMidrolls fields are read as a string setting plus two integers, break
   * length and frequency, with no units given here.
   */
  private val __adProperties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "adServerDefault",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasTurboDisabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hasVodAdsEnabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hasPrerollsDisabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "requiredAge",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "vodArchiveMidrolls",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vodArchiveMidrollsBreakLength",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "vodArchiveMidrollsFrequency",
      type = GraphQLInt.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "adProperties",
      type = AdProperties.type
    ).selections(__adProperties).build()
  )
}
