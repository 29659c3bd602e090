/*
 * Describes the playback access token fragment as a selection tree: two non-null strings,
 * signature and value, plus a non-null authorization object. That object's own sub-selection, a
 * single forbidden reason code, is kept in a private list.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ForbiddenReasonCode
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PlaybackAccessTokenAuthorization

public object PlaybackAccessTokenFragmentSelections {
  /**
   * Declared before __root because object properties are initialized in textual order; if it were
   * placed after, __root would capture null here.
   */
  private val __authorization: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "forbiddenReasonCode",
      type = ForbiddenReasonCode.type.notNull()
    ).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "signature",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authorization",
      type = PlaybackAccessTokenAuthorization.type.notNull()
    ).selections(__authorization).build(),
  )
}
