/*
 * Describes the fields a video collection fragment selects. These include its metadata, an owner
 * resolved through the channel fragment, and one page of items. The items page is driven by two
 * operation variables: one for the page size and one for the cursor. Edge nodes delegate to
 * VodModelFragment under a Video type condition, and nested lists are declared above __root
 * because object properties initialize in order.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CollectionItem
import tv.twitch.gql.type.CollectionItemEdge
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video

object CollectionModelFragmentSelections {
  /**
   * hasNextPage is non-null and is the only page-info field taken. A caller learns whether to
   * fetch more, but no end cursor comes from here.
   */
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
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(VodModelFragmentSelections.__root).build()
  )

  /**
   * Each edge carries its own non-null cursor. The cursor of the last edge can feed itemCursor on
   * the next request.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Video.type.notNull()
    ).selections(__node).build()
  )

  /**
   * The items connection requires totalCount, pageInfo and edges, and edges is typed
   * [CollectionItemEdge!]!, so an empty page arrives as an empty list, not null.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "edges",
      type = CollectionItemEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * owner is a nullable User, and the channel fields apply only when __typename matches User.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ChannelModelFragmentSelections.__root).build()
  )

  /**
   * thumbnailURL is requested at a fixed 300 by 300, and viewCount is the one nullable integer
   * among the scalars.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lengthSeconds",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumbnailURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build(),
      CompiledArgument.Builder("height", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "viewCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = CollectionItem.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("first", CompiledVariable("itemCount")).build(),
      CompiledArgument.Builder("after", CompiledVariable("itemCursor")).build()
    )).selections(__items).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )
}
