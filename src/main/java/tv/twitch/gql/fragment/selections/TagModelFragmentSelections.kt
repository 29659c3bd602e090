/*
 * Lists the fields read for a tag: id, localized and raw names, localized description, automated
 * and language flags, and its TagScope.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.TagScope

public object TagModelFragmentSelections {
  /**
   * All seven fields are non-null, so Apollo treats a null in any of them as an error rather than
   * returning a partial tag; none takes a sub-selection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tagName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAutomated",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isLanguageTag",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedDescription",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "scope",
      type = TagScope.type.notNull()
    ).build()
  )
}
