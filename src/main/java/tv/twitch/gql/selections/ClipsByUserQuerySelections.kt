/*
 * Describes a paged query for a user's clips: user(login: $name) { clips(after: $cursor, criteria:
 * $input, first: $limit) { edges { cursor node { ...ClipModelFragment } } } }. The private lists
 * nest level by level and precede their users because the object initializes properties in
 * declaration order. Paging relies only on the per-edge cursors, since no pageInfo is selected.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipConnection
import tv.twitch.gql.type.ClipEdge
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ClipsByUserQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
    ).selections(ClipModelFragmentSelections.__root).build()
  )

  /**
   * Both cursor and node are nullable, as are the entries of the [ClipEdge] list above, so each
   * level may come back null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Clip.type
    ).selections(__node).build()
  )

  private val __clips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ClipEdge.type.list()
    ).selections(__edges).build()
  )

  /**
   * after, criteria and first take the variables cursor, input and limit. Distinct argument values
   * produce distinct cache entries for clips.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clips",
      type = ClipConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "criteria",
        value = CompiledVariable("input")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("limit")
      ).build()
    )).selections(__clips).build()
  )

  /**
   * The login argument is fed from a variable called name, so callers pass the user's login under
   * that key.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("name")
      ).build()
    )).selections(__user).build()
  )
}
