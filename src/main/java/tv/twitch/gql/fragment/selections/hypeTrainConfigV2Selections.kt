/*
 * Describes, as Apollo compiled selections, each field the hype train configuration fragment asks
 * for, so Apollo's runtime can walk a response or cache record against it. The public __root names
 * nine fields. Each object field in __root points at a private list here, and that list delegates
 * to the __root of another selections object for the nested type. The lists are built once, when
 * the object is first accessed, so the only order to keep is Kotlin's declaration-order
 * initialization.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainConductorReward
import tv.twitch.gql.type.HypeTrainDifficulty
import tv.twitch.gql.type.HypeTrainDifficultySettings
import tv.twitch.gql.type.HypeTrainParticipationConversionRate

public object hypeTrainConfigV2Selections {
  /**
   * Each nested-object list in this file has two parts. The first is a non-null __typename, so the
   * concrete type of each returned object is known. The second is a fragment whose typeCondition
   * and possibleTypes name a single type. When the returned __typename is in possibleTypes, the
   * fields of hypeTrainDifficultySettingV2Selections.__root apply to that object; with one
   * possible type, that is every object the field returns.
   */
  private val __difficultySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainDifficultySettings",
      possibleTypes = listOf("HypeTrainDifficultySettings")
    ).selections(
      selections = hypeTrainDifficultySettingV2Selections.__root
    ).build()
  )

  private val __conductorRewards: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainConductorReward",
      possibleTypes = listOf("HypeTrainConductorReward")
    ).selections(
      selections = hypeTrainConductorRewardSelections.__root
    ).build()
  )

  private val __participationConversionRates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainParticipationConversionRate",
      possibleTypes = listOf("HypeTrainParticipationConversionRate")
    ).selections(
      selections = hypeTrainParticipationConversionRateSelections.__root
    ).build()
  )

  /**
   * Unlike the three list fields, calloutEmote is a single nullable Emote, so these selections
   * apply to one object or to none.
   */
  private val __calloutEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(
      selections = hypeTrainCalloutEmoteSelections.__root
    ).build()
  )

  /**
   * Declared after the four private lists so their initializers have already run when this list
   * reads them. notNull().list().notNull() means neither the list nor any element may be null, as
   * in [T!]!. calloutEmote and primaryHexColor carry no notNull and may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = HypeTrainDifficulty.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "difficultySettings",
      type =
          HypeTrainDifficultySettings.type.notNull().list().notNull()
    ).selections(
      selections = __difficultySettings
    ).build(),
    CompiledField.Builder(
      name = "conductorRewards",
      type =
          HypeTrainConductorReward.type.notNull().list().notNull()
    ).selections(
      selections = __conductorRewards
    ).build(),
    CompiledField.Builder(
      name = "participationConversionRates",
      type =
          HypeTrainParticipationConversionRate.type.notNull().list().notNull()
    ).selections(
      selections = __participationConversionRates
    ).build(),
    CompiledField.Builder(
      name = "calloutEmote",
      type = Emote.type
    ).selections(
      selections = __calloutEmote
    ).build(),
    CompiledField.Builder(
      name = "willUseCreatorColor",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryHexColor",
      type = GraphQLString.type
    ).build()
  )
}
