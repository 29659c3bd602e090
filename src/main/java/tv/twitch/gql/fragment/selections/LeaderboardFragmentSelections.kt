/*
 * Describes a leaderboard: its id, a required connection of items reached through edges and nodes,
 * and the viewer's own nullable myPosition. Both node and myPosition reuse
 * LeaderboardItemFragmentSelections.__root, so a change to the item fields shows up in both
 * places. Child lists sit above __root because object properties initialize top to bottom.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UserLeaderboardItem
import tv.twitch.gql.type.UserLeaderboardItemConnection
import tv.twitch.gql.type.UserLeaderboardItemEdge

public object LeaderboardFragmentSelections {
  /**
   * __typename is read beside the fragment so the node's actual type can be checked against the
   * possible-types list, here only UserLeaderboardItem, before the item fields apply.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("UserLeaderboardItem", listOf("UserLeaderboardItem")).selections(
        LeaderboardItemFragmentSelections.__root
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("node", UserLeaderboardItem.type)
        .selections(__node)
        .build()
  )

  /**
   * edges is [UserLeaderboardItemEdge!]!: the list and its entries are required, yet each edge's
   * node may still be null.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("edges",
        UserLeaderboardItemEdge.type.notNull().list().notNull())
        .selections(__edges)
        .build()
  )

  private val __myPosition: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("UserLeaderboardItem", listOf("UserLeaderboardItem")).selections(
        LeaderboardItemFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("items", UserLeaderboardItemConnection.type.notNull())
        .selections(__items)
        .build(),
    CompiledField.Builder("myPosition", UserLeaderboardItem.type)
        .selections(__myPosition)
        .build()
  )
}
