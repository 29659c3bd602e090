/*
 * Describes a paged query for a user's collections: user(id: $channelId) { collections(after:
 * $collectionsCursor, first: $collectionsCount, options: $options) { pageInfo { hasNextPage }
 * edges { cursor node { ...CollectionModelFragment } } } }. Together, hasNextPage and the edge
 * cursors let a caller decide whether to request another page and where it should start. Each
 * nested list precedes the list that embeds it because the object initializes properties in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.CollectionModelFragmentSelections
import tv.twitch.gql.type.Collection
import tv.twitch.gql.type.CollectionsConnection
import tv.twitch.gql.type.CollectionsItemEdge
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.User

public object CollectionsQuerySelections {
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Collection",
      possibleTypes = listOf("Collection")
    ).selections(CollectionModelFragmentSelections.__root).build()
  )

  /**
   * node is non-null here, unlike the nullable nodes in the clip queries, while cursor stays
   * nullable.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Collection.type.notNull()
    ).selections(__node).build()
  )

  /**
   * edges is [CollectionsItemEdge]!: the list is never null but its entries may be. This is the
   * reverse of a notNull().list() field, because here notNull() wraps the list rather than each
   * element.
   */
  private val __collections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "edges",
      type = CollectionsItemEdge.type.list().notNull()
    ).selections(__edges).build()
  )

  /**
   * The three collections arguments come from their own variables, collectionsCursor,
   * collectionsCount and options. Changing any of them yields a separate cache entry for the
   * field.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "collections",
      type = CollectionsConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("collectionsCursor")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("collectionsCount")
      ).build(),
      CompiledArgument.Builder(
        name = "options",
        value = CompiledVariable("options")
      ).build()
    )).selections(__collections).build()
  )

  /**
   * The user is chosen by id, taken from the variable channelId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )
}
