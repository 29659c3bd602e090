/*
 * Selects the minimal shape of a creator home card: a non-null type, an optional display string
 * and an optional error carrying only its code.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.GraphQLString

object GenericCreatorHomeCardFragmentSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build()
  )

  /**
   * type and error match the same fields in FeatureCreatorHomeCardFragmentSelections, whose error
   * selection is also only the non-null code.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "display",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build()
  )
}
