/*
 * Compiled Apollo selections for one hype train run: its id and active flag, four timestamps, an
 * optional end reason, a golden-train flag and four nested objects. Each nested object is reached
 * through a private list that selects __typename and a single-type fragment pointing at another
 * selections object's __root. The tree selected here therefore includes the progress, conductor,
 * configuration and completed-train shapes. Building __root reads
 * hypeTrainConfigV2Selections.__root, which initializes that object, and it in turn reads the
 * difficulty, level and reward selections.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainCompleted
import tv.twitch.gql.type.HypeTrainConductor
import tv.twitch.gql.type.HypeTrainConfig
import tv.twitch.gql.type.HypeTrainEndReason
import tv.twitch.gql.type.HypeTrainProgress
import tv.twitch.gql.type.Time

public object hypeTrainExecutionV2Selections {
  private val __progress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainProgress",
      possibleTypes = listOf("HypeTrainProgress")
    ).selections(
      selections = hypeTrainProgressV2Selections.__root
    ).build()
  )

  private val __conductors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainConductor",
      possibleTypes = listOf("HypeTrainConductor")
    ).selections(
      selections = hypeTrainConductorSelections.__root
    ).build()
  )

  /**
   * Reuses the whole configuration fragment, so a field added to
   * hypeTrainConfigV2Selections.__root is selected here too without a change to this file.
   */
  private val __config: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainConfig",
      possibleTypes = listOf("HypeTrainConfig")
    ).selections(
      selections = hypeTrainConfigV2Selections.__root
    ).build()
  )

  /**
   * allTimeHigh takes the HypeTrainCompleted shape from hypeTrainCompletedV2Selections. The field
   * is nullable in __root, so when the server returns null these selections are not applied.
   */
  private val __allTimeHigh: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainCompleted",
      possibleTypes = listOf("HypeTrainCompleted")
    ).selections(
      selections = hypeTrainCompletedV2Selections.__root
    ).build()
  )

  /**
   * startedAt, expiresAt and updatedAt are non-null Time values, while endedAt and endReason may
   * be null. progress, conductors, config and isGoldenKappaTrain are required, and conductors is a
   * non-null list of non-null items. This list is built last so the four private lists it reads
   * are already set.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isActive",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endReason",
      type = HypeTrainEndReason.type
    ).build(),
    CompiledField.Builder(
      name = "progress",
      type = HypeTrainProgress.type.notNull()
    ).selections(
      selections = __progress
    ).build(),
    CompiledField.Builder(
      name = "conductors",
      type =
          HypeTrainConductor.type.notNull().list().notNull()
    ).selections(
      selections = __conductors
    ).build(),
    CompiledField.Builder(
      name = "config",
      type = HypeTrainConfig.type.notNull()
    ).selections(
      selections = __config
    ).build(),
    CompiledField.Builder(
      name = "allTimeHigh",
      type = HypeTrainCompleted.type
    ).selections(
      selections = __allTimeHigh
    ).build(),
    CompiledField.Builder(
      name = "isGoldenKappaTrain",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
