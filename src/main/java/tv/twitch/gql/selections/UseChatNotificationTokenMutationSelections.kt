/*
 * Describes the useChatNotificationToken mutation's selection tree: the root field builds its
 * input object inline and reads back one non-null isSuccess flag.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UseChatNotificationTokenPayload

public object UseChatNotificationTokenMutationSelections {
  private val __useChatNotificationToken: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccess",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Four input fields come from operation variables of the same names; includeStreak is the
   * literal false, so every execution sends false for it whatever variables the caller supplies.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "useChatNotificationToken",
      type = UseChatNotificationTokenPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
      "channelLogin" to CompiledVariable("channelLogin"),
      "tokenID" to CompiledVariable("tokenID"),
      "message" to CompiledVariable("message"),
      "selection" to CompiledVariable("selection"),
      "includeStreak" to false
    )
      ).build()
    ))
    .selections(__useChatNotificationToken)
    .build()
  )
}
