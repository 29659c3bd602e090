/*
 * Describes the response of the updateVideoStreamSettings mutation as Apollo compiled selections.
 * The nullable payload holds the channel's videoStreamSettings, with its required
 * shouldArchiveVODs flag, and an error object whose code is required. Both payload fields are
 * nullable, so this selection allows either, both or neither to come back. The lists are declared
 * leaf first, since the object initializes its properties in textual order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UpdateVideoStreamSettingsError
import tv.twitch.gql.type.UpdateVideoStreamSettingsErrorCode
import tv.twitch.gql.type.UpdateVideoStreamSettingsPayload
import tv.twitch.gql.type.VideoStreamSettings

public object VideoStreamSettingsMutationSelections {
  private val __videoStreamSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shouldArchiveVODs",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "videoStreamSettings",
      type = VideoStreamSettings.type
    ).selections(__videoStreamSettings).build()
  )

  /**
   * Unlike the verification error code, this code is non-null: whenever the error object is
   * present, its code must be present too.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = UpdateVideoStreamSettingsErrorCode.type.notNull()
    ).build()
  )

  private val __updateVideoStreamSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "error",
      type = UpdateVideoStreamSettingsError.type
    ).selections(__error).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateVideoStreamSettings",
      type = UpdateVideoStreamSettingsPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__updateVideoStreamSettings).build()
  )
}
