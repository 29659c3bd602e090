/*
 * Describes the field tree that Apollo walks when it reads or caches the signed-in user's
 * recommendation feedback, one page at a time. The tree runs from `__root` (`currentUser`) to
 * `recommendationFeedback`, then to `edges` and `pageInfo`, and each edge holds a `node`. The
 * node's `content` branches on its runtime type into Channel, Video or Game selections. Each
 * private list refers only to lists declared above it, because the object's properties are
 * initialized top to bottom, so moving a list below the list that uses it breaks that order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.fragment.selections.GameModelFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.RecommendationFeedback
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackConnection
import tv.twitch.gql.type.RecommendationFeedbackContent
import tv.twitch.gql.type.RecommendationFeedbackEdge
import tv.twitch.gql.type.RecommendationFeedbackType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object UserRecommendationFeedbackQuerySelections {
  /**
   * Owner of a Channel item. `__typename` is read next to the User fragment so the parser can
   * check the type condition before it applies the `ChannelModelFragmentSelections` fields.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = ChannelModelFragmentSelections.__root
    ).build()
  )

  /**
   * Channel branch of `content`. It reads only the nullable `owner` user, not fields of the
   * channel itself.
   */
  private val __onChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder("owner", User.type)
    .selections(__owner)
    .build()
  )

  /**
   * Video branch. Inside the outer Video condition, a second fragment with the same condition
   * brings in the `VodModelFragmentSelections` fields.
   */
  private val __onVideo: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(
      selections = VodModelFragmentSelections.__root
    ).build()
  )

  /**
   * Game branch, built like the Video branch but with the `GameModelFragmentSelections` fields.
   */
  private val __onGame: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = GameModelFragmentSelections.__root
    ).build()
  )

  /**
   * `content` may be a Channel, a Video or a Game. The required `__typename` chooses which of the
   * three inline fragments applies, and a type that matches none yields only `__typename`.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(
      selections = __onChannel
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf("Video")
    ).selections(
      selections = __onVideo
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(
      selections = __onGame
    ).build()
  )

  /**
   * Every scalar on a feedback entry is non-null, but `content` is nullable, so an entry can
   * arrive without any content branch.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("type", RecommendationFeedbackType.type.notNull()).build(),
    CompiledField.Builder("lastUpdated", Time.type.notNull()).build(),
    CompiledField.Builder("category", RecommendationFeedbackCategory.type.notNull()).build(),
    CompiledField.Builder("content", RecommendationFeedbackContent.type).selections(__content)
    .build()
  )

  /**
   * `cursor` is the value a caller passes back as `$cursor` to fetch the entries after this edge.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder("cursor", Cursor.type.notNull()).build(),
    CompiledField.Builder("node", RecommendationFeedback.type).selections(__node).build()
  )

  /**
   * Only `hasNextPage` is read, so paging can go forward only.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage", GraphQLBoolean.type.notNull()).build()
  )

  /**
   * `edges` is a nullable list whose elements are non-null: the list itself may be null, but a
   * null edge inside it breaks the non-null rule.
   */
  private val __recommendationFeedback: List<CompiledSelection> = listOf(
    CompiledField.Builder("edges",
        RecommendationFeedbackEdge.type.notNull().list()).selections(__edges)
    .build(),
    CompiledField.Builder("pageInfo", PageInfo.type.notNull()).selections(__pageInfo).build()
  )

  /**
   * Binds three query variables to the field arguments: `$cursor` to `after`, `$limit` to `limit`
   * and `$itemType` to `type`. The variable names differ from the argument names, so renaming
   * either side must keep this mapping.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder("recommendationFeedback", RecommendationFeedbackConnection.type)
    .arguments(listOf(
      CompiledArgument.Builder("after", CompiledVariable("cursor")).build(),
      CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
      CompiledArgument.Builder("type", CompiledVariable("itemType")).build()
    )).selections(__recommendationFeedback).build()
  )

  /**
   * Entry point of the tree. `currentUser` is nullable, so a response with no signed-in user ends
   * here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("currentUser", User.type).selections(__currentUser).build()
  )
}
