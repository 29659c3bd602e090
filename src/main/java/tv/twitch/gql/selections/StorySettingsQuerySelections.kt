/*
 * Describes a query with no arguments that reads the story settings object and its clip and
 * mention permissions.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.StoryClipPermission
import tv.twitch.gql.type.StoryMentionPermission
import tv.twitch.gql.type.StorySettings

object StorySettingsQuerySelections {
  /**
   * Both permissions are non-null, so a present settings object always carries both values; only
   * storySettings itself may be null.
   */
  private val __storySettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clipPermission",
      type = StoryClipPermission.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mentionPermission",
      type = StoryMentionPermission.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storySettings",
      type = StorySettings.type
    ).selections(__storySettings).build()
  )
}
