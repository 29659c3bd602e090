/*
 * Selects an AutoMod-caught chat entry: its id, a required status enum, and a required
 * modLogsMessage object. That object's fields come from
 * chatHistoryMessageFragmentSelections.__root after a __typename check for ModLogsMessage. Because
 * that fragment reads the channelID variable for sender badges, any operation using this selection
 * must also supply channelID.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.AutoModCaughtMessageStatus
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ModLogsMessage

object autoModCaughtChatHistoryMessageFragmentSelections {
  private val __modLogsMessage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ModLogsMessage",
      possibleTypes = listOf("ModLogsMessage")
    ).selections(chatHistoryMessageFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = AutoModCaughtMessageStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "modLogsMessage",
      type = ModLogsMessage.type.notNull()
    ).selections(__modLogsMessage).build()
  )
}
