/*
 * Describes the selection tree for a query with no variables that reads the current user's login
 * and whisper settings. The currentUser and whisperSettings fields are nullable.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.WhisperSettings

object WhisperSettingsGetterQuerySelections {
  /**
   * Both flags are non-null booleans, so when whisperSettings is present each flag carries a
   * definite true or false.
   */
  private val __whisperSettings = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "isWhisperBanned",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isBlockingWhispersFromStrangers",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __currentUser = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "whisperSettings",
      type = WhisperSettings.type
    )
    .selections(__whisperSettings)
    .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(__currentUser)
    .build()
  )
}
