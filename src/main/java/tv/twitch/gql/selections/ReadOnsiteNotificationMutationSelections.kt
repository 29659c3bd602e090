/*
 * Describes the readNotifications mutation's selections. Only a non-null count is read from the
 * payload, and the input argument is bound to the input variable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.ReadNotificationsPayload

public object ReadOnsiteNotificationMutationSelections {
  /**
   * count is non-null, but the enclosing payload is nullable, so a read count exists only when the
   * payload does.
   */
  private val __readNotifications: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "readNotifications",
      type = ReadNotificationsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__readNotifications)
    .build()
  )
}
