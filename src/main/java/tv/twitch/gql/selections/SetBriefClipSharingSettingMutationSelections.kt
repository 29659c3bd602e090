/*
 * Declares the fields read back from the setStoryClipSetting mutation, which here is only the
 * payload's nullable permission value. __root binds the input argument to the operation variable
 * named input; the private list comes first because object properties initialize top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.SetStoryClipSettingPayload
import tv.twitch.gql.type.StoryClipPermission

object SetBriefClipSharingSettingMutationSelections {
  private val setStoryClipSetting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "permission",
      type = StoryClipPermission.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setStoryClipSetting",
      type = SetStoryClipSettingPayload.type
    ).arguments(
      listOf(
        CompiledArgument.Builder("input", CompiledVariable("input")).build()
      )
    ).selections(selections = setStoryClipSetting).build()
  )
}
