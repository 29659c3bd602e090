/*
 * Lists, as Apollo compiled selections, the fields read from the storiesForCreator connection: a
 * page of story edges plus cursor paging info. __pageInfo and __edges, the latter through __node,
 * are composed into __storiesForCreator. __root then hangs that beneath the storiesForCreator
 * field with its arguments. The connection shape pairs the after argument with the cursors
 * returned in pageInfo.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StoryFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.Story
import tv.twitch.gql.type.StoryConnection
import tv.twitch.gql.type.StoryEdge

public object BriefsForCreatorQuerySelections {
  /**
   * hasNextPage and hasPreviousPage are required, but startCursor and endCursor are nullable, so a
   * page may come back without cursors.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = Cursor.type
    ).build()
  )

  /**
   * __typename travels with the Story fragment so the node's runtime type can be checked against
   * the fragment's condition before StoryFragmentSelections.__root is read.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Story",
      possibleTypes = listOf("Story")
    )
    .selections(StoryFragmentSelections.__root)
    .build()
  )

  /**
   * node is non-null, so every edge returned carries a story.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Story.type.notNull()
    )
    .selections(__node)
    .build()
  )

  /**
   * edges is a non-null list of non-null edges. An empty page therefore arrives as an empty list
   * rather than null.
   */
  private val __storiesForCreator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = StoryEdge.type.notNull().list().notNull()
    )
    .selections(__edges)
    .build()
  )

  /**
   * after, capabilities and first are each bound to the variable of the same name. The connection
   * itself is nullable, so the whole result can be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storiesForCreator",
      type = StoryConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "capabilities",
        value = CompiledVariable("capabilities")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    ))
    .selections(__storiesForCreator)
    .build()
  )
}
