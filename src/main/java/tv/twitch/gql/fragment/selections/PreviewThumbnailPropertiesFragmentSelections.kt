/*
 * Selects one field, a non-null blur reason enum, for the preview thumbnail properties fragment,
 * with no nested objects or type conditions.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.BlurReasonType

public object PreviewThumbnailPropertiesFragmentSelections {
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blurReason",
      type = BlurReasonType.type.notNull()
    ).build(),
  )
}
