/*
 * Describes the requestToJoinHostQueueInfo query for one channel, passed as the channelID
 * variable, reading only isAudioOnlyEnabled. The HostQueueInfo field itself is nullable, while the
 * flag inside it is declared non-null.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.HostQueueInfo

public object RequestToJoinHostQueueInfoQuerySelections {
  private val __requestToJoinHostQueueInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isAudioOnlyEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "requestToJoinHostQueueInfo",
      type = HostQueueInfo.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelID")
      ).build()
    ))
    .selections(__requestToJoinHostQueueInfo)
    .build()
  )
}
