/*
 * Describes the result shape of the banUserFromChatRoom mutation. The payload field receives the
 * input variable as its input argument and selects only an optional error holding a non-null code.
 * __error is declared first so that __banUserFromChatRoom can reference it during object
 * initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BanUserFromChatRoomError
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode
import tv.twitch.gql.type.BanUserFromChatRoomPayload

public object BanUserFromChatRoomMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = BanUserFromChatRoomErrorCode.type.notNull()
    ).build()
  )

  /**
   * No other payload field is requested, so the error is all the caller reads back from the
   * mutation.
   */
  private val __banUserFromChatRoom: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = BanUserFromChatRoomError.type
    ).selections(__error).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "banUserFromChatRoom",
      type = BanUserFromChatRoomPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__banUserFromChatRoom).build()
  )
}
