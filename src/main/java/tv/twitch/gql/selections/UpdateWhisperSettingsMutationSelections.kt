/*
 * Describes the updateWhisperSettings mutation's selection tree, three levels deep: the payload's
 * nullable user yields its non-null login and nullable whisperSettings, which yields two non-null
 * flags. The root field forwards the input variable unchanged. Lists are declared leaf first,
 * since each parent takes a reference to its child list while the object initializes and a later
 * declaration would still be null at that point.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UpdateWhisperSettingsPayload
import tv.twitch.gql.type.User
import tv.twitch.gql.type.WhisperSettings

public object UpdateWhisperSettingsMutationSelections {
  /**
   * Both flags are non-null, so a whisperSettings object is read only with both values present.
   */
  private val __whisperSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isWhisperBanned",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isBlockingWhispersFromStrangers",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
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

  /**
   * Nests __user, which in turn nests __whisperSettings.
   */
  private val __updateWhisperSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateWhisperSettings",
      type = UpdateWhisperSettingsPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateWhisperSettings)
    .build()
  )
}
