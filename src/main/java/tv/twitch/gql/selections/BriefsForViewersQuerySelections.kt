/*
 * Lists, as Apollo compiled selections, what a storiesForViewers request reads: paging info and a
 * page of story edges, scoped to one channel. The selections compose bottom-up, __node into
 * __edges and then __pageInfo with __edges into __storiesForViewers. __root places these under the
 * storiesForViewers field. The shape matches the creator variant except for the extra channelID
 * argument.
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

public object BriefsForViewersQuerySelections {
  /**
   * Both page flags are required, while either cursor may be null when the server has none to
   * give.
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
   * The Story fragment is applied only when the node's __typename matches its condition, which is
   * why __typename is requested first.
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
   * A required node means an edge never comes back empty of its story.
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
   * pageInfo is required, and edges is a required list whose items are also required, so no null
   * checks are needed at either level.
   */
  private val __storiesForViewers: List<CompiledSelection> = listOf(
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
   * Four arguments are passed, after, capabilities, channelID and first, each from a variable with
   * the identical name. Renaming a variable here means renaming it in the operation's variables
   * too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storiesForViewers",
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
        name = "channelID",
        value = CompiledVariable("channelID")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    ))
    .selections(__storiesForViewers)
    .build()
  )
}
