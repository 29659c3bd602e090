/*
 * Describes a paged query for the reactions under a content key. Each edge holds a cursor and a
 * node that pairs the reacting viewer with the reaction's details. The connection also returns
 * page info and an optional error code as siblings of edges. Data nests from reactionsByContentKey
 * to edges to node, and then to viewer and reaction. The lists are declared from the leaves up, so
 * each is initialized before the list that embeds it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ReactionAssetMetadataFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.ReactionAssetMetadata
import tv.twitch.gql.type.ReactionByContentKeyError
import tv.twitch.gql.type.ReactionByContentKeyErrorCode
import tv.twitch.gql.type.ReactionIdentifier
import tv.twitch.gql.type.ReactionType
import tv.twitch.gql.type.ReactionsByContentKeyConnection
import tv.twitch.gql.type.ReactionsByContentKeyEdge
import tv.twitch.gql.type.User

public object ReactionsByContentKeyQuerySelections {
  /**
   * profileImageURL is requested with a literal width of 300 rather than a variable, so callers
   * cannot change the size without editing this value. displayName is non-null, while the image
   * URL may be null.
   */
  private val __viewer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = 300
      ).build()
    )).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename lets the returned type be checked before the fragment applies, and the fragment
   * applies only when that type is ReactionAssetMetadata. type is selected directly beside the
   * fragment and is non-null.
   */
  private val __reaction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ReactionAssetMetadata",
      possibleTypes = listOf("ReactionAssetMetadata")
    ).selections(ReactionAssetMetadataFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "type",
      type = ReactionType.type.notNull()
    ).build()
  )

  /**
   * Both viewer and reaction are non-null, so every node returned must carry both.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewer",
      type = User.type.notNull()
    ).selections(__viewer)
    .build(),
    CompiledField.Builder(
      name = "reaction",
      type = ReactionAssetMetadata.type.notNull()
    ).selections(__reaction)
    .build()
  )

  /**
   * Every edge carries a non-null cursor and a non-null node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = ReactionIdentifier.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * hasNextPage is non-null but endCursor is nullable, so code that reads the last cursor must
   * handle null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = Cursor.type
    ).build()
  )

  /**
   * Whenever the error object is present, its code is non-null.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = ReactionByContentKeyErrorCode.type.notNull()
    ).build()
  )

  /**
   * edges is a non-null list of non-null edges, so no results arrive as an empty list, not as
   * null. error is nullable and is returned beside edges and pageInfo rather than in place of
   * them.
   */
  private val __reactionsByContentKey: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ReactionsByContentKeyEdge.type.notNull().list().notNull()
    ).selections(__edges)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "error",
      type = ReactionByContentKeyError.type
    ).selections(__error)
    .build()
  )

  /**
   * input is taken from the operation variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reactionsByContentKey",
      type = ReactionsByContentKeyConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__reactionsByContentKey)
    .build()
  )
}
