/*
 * Describes the selection tree for a whisper permissions query with two independent root fields.
 * The first is user, looked up with the $id and $login variables, followed through self to
 * whisperPermissions and its receive and send values. The second is whisperThread, looked up by
 * $threadId, for its whitelistedUntil time. Nested lists are declared before the lists that
 * reference them.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection
import tv.twitch.gql.type.WhisperPermissionType
import tv.twitch.gql.type.WhisperPermissions
import tv.twitch.gql.type.WhisperThread

object WhisperPermissionsQuerySelections {
  /**
   * Receive and send are both nullable WhisperPermissionType enum values, so either may be absent.
   */
  private val __whisperPermissions = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "receive",
      type = WhisperPermissionType.type
    ).build(),
    CompiledField.Builder(
      name = "send",
      type = WhisperPermissionType.type
    ).build()
  )

  private val __self = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "whisperPermissions",
      type = WhisperPermissions.type
    )
    .selections(__whisperPermissions)
    .build()
  )

  private val __user = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    )
    .selections(__self)
    .build()
  )

  private val __whisperThread = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "whitelistedUntil",
      type = Time.type
    ).build()
  )

  /**
   * Every field in this tree is nullable; user passes both the $id and the $login variables as
   * arguments.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("id")).build(),
      CompiledArgument.Builder("login", CompiledVariable("login")).build()
    ))
    .selections(__user)
    .build(),
    CompiledField.Builder(
      name = "whisperThread",
      type = WhisperThread.type
    )
    .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("threadId")).build()))
    .selections(__whisperThread)
    .build()
  )
}
