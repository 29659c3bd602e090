/*
 * Describes a mutation that unbans a user from a chat room and reads back only the error code, if
 * there is one.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.UnbanUserFromChatRoomError
import tv.twitch.gql.type.UnbanUserFromChatRoomErrorCode
import tv.twitch.gql.type.UnbanUserFromChatRoomPayload

public object UnbanUserFromChatRoomMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UnbanUserFromChatRoomErrorCode.type.notNull()
    ).build()
  )

  /**
   * error is nullable while its code is notNull(), so either no error object comes back or one
   * arrives that always has a code.
   */
  private val __unbanUserFromChatRoom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = UnbanUserFromChatRoomError.type
    ).selections(__error).build()
  )

  /**
   * input is built as an object literal whose two fields each read their own variable,
   * bannedUserLogin and channelID, instead of taking one input variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unbanUserFromChatRoom",
      type = UnbanUserFromChatRoomPayload.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, Any?>(
            "bannedUserLogin" to CompiledVariable("bannedUserLogin"),
            "channelID" to CompiledVariable("channelID")
          )
        ).build()
      )
    ).selections(__unbanUserFromChatRoom).build()
  )
}
