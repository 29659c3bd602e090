/*
 * Declares the selection tree for the go-raid mutation: goRaid is called with one input object,
 * and only the id of the resulting raid is read back.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GoRaidPayload
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.Raid

object GoRaidMutationSelections {
  private val raid: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val goRaid: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "raid",
      type = Raid.type
    ).selections(
      selections = raid
    ).build()
  )

  /**
   * The input argument is an object literal whose sourceID entry is bound to the channelId
   * operation variable, filled in from the variables when the operation runs. goRaid and raid are
   * both nullable, so either level may come back null while raid.id, once present, is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "goRaid",
      type = GoRaidPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf(
            "sourceID" to CompiledVariable("channelId")
          )
        ).build()
      )
    ).selections(
      selections = goRaid
    ).build()
  )
}
