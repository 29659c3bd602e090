/*
 * Describes a progress card as a flat set of values plus an optional error object. It selects a
 * non-null type string and non-null previous and current floats, along with nullable delta, start
 * and end fields. The error field carries its own sub-selection of a single non-null code,
 * declared first so that it exists when __root is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreatorHomeError
import tv.twitch.gql.type.CreatorHomeErrorCode
import tv.twitch.gql.type.GraphQLFloat
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time

public object ProgressCreatorHomeCardFragmentSelections {
  private val __error: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreatorHomeErrorCode.type.notNull()
    ).build(),
  )

  /**
   * delta, startAt and endAt are the nullable scalars here, so any of them may be missing while
   * the previous and current values are always selected as required.
   */
  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "previousValue",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentValue",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "delta",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CreatorHomeError.type
    ).selections(__error).build(),
  )
}
