/*
 * Declares the fields read back from the setStoryMentionSetting mutation, which is only the
 * payload's nullable permission value. __root names the mutation field, fills its input argument
 * from the operation variable input, and nests the private list, which sits above it so that it is
 * initialized first.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.SetStoryMentionSettingPayload
import tv.twitch.gql.type.StoryMentionPermission

object SetStoryMentionSettingMutationSelections {
  private val setStoryMentionSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "permission",
      type = StoryMentionPermission.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setStoryMentionSetting",
      type = SetStoryMentionSettingPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setStoryMentionSetting).build()
  )
}
