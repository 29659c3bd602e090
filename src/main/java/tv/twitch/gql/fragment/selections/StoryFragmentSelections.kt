/*
 * Lists the fields a story fragment selects: its id, creator, audience and anchor enums, creation
 * and expiry times, content, visibility, view and reshare counts, source type and permissions.
 * Three nested objects, creator, content and permissions, are each reached through a small private
 * list. That list requests __typename and then spreads another fragment's root selections under a
 * type condition. The private lists are declared before __root so they are already initialised
 * when __root reads them.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.StoryAnchorType
import tv.twitch.gql.type.StoryContent
import tv.twitch.gql.type.StoryPermissions
import tv.twitch.gql.type.StorySourceType
import tv.twitch.gql.type.StoryTargetAudience
import tv.twitch.gql.type.StoryVisibilityStatus
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object StoryFragmentSelections {
  /**
   * __typename is requested beside the User spread so the response shows which type arrived; the
   * fields from StoryCreatorInfoFragmentSelections apply only when that type is User.
   */
  private val __creator: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(StoryCreatorInfoFragmentSelections.__root).build()
  )

  /**
   * Same __typename-plus-spread pattern as __creator, pulling in StoryContentFragmentSelections
   * under a StoryContent condition.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryContent",
      possibleTypes = listOf("StoryContent")
    ).selections(StoryContentFragmentSelections.__root).build()
  )

  /**
   * Same pattern again, spreading StoryPermissionsFragmentSelections under a StoryPermissions
   * condition.
   */
  private val __permissions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StoryPermissions",
      possibleTypes = listOf("StoryPermissions")
    ).selections(StoryPermissionsFragmentSelections.__root).build()
  )

  /**
   * id, creator, segmentType, anchorType, createdAt and expiredAt are non-null; every field after
   * expiredAt is nullable and may be absent from a response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "creator",
      type = User.type.notNull()
    ).selections(__creator).build(),
    CompiledField.Builder(
      name = "segmentType",
      type = StoryTargetAudience.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "anchorType",
      type = StoryAnchorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiredAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "content",
      type = StoryContent.type
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "visibilityStatus",
      type = StoryVisibilityStatus.type
    ).build(),
    CompiledField.Builder(
      name = "views",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "sourceType",
      type = StorySourceType.type
    ).build(),
    CompiledField.Builder(
      name = "permissions",
      type = StoryPermissions.type
    ).selections(__permissions).build(),
    CompiledField.Builder(
      name = "reshareCount",
      type = GraphQLInt.type
    ).build()
  )
}
