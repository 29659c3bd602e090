/*
 * Selects a Q&A submission by its non-null id and a nullable message. The message selection
 * requests __typename and then spreads two fragments on Message, so a matching message receives
 * both sets of fields.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Message

public object QnaSubmissionSelections {
  /**
   * Both fragments share the Message type condition, one supplying content and one supplying
   * sender, so neither replaces the other and their fields are merged.
   */
  private val __message: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(ChatMessageContentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "Message",
      possibleTypes = listOf("Message")
    ).selections(ChatMessageSenderSelections.__root).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = Message.type
    ).selections(__message).build(),
  )
}
