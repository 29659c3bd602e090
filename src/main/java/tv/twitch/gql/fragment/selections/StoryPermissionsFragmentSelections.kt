/*
 * Selects a story's nullable reshare permission enum, the single field StoryFragmentSelections
 * spreads under its permissions object.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import tv.twitch.gql.type.StoryResharePermissionType

public object StoryPermissionsFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resharePermission",
      type = StoryResharePermissionType.type
    ).build()
  )
}
