/*
 * Describes a schedule segment together with the owner of its channel, as a nested selection tree.
 * The root selects __typename, applies the shared ScheduleSegment selections, then descends into
 * channel and from there into owner. Each private list is one level of that tree, and its parent
 * links to it through selections(). Kotlin initializes object properties in declaration order, so
 * each child list has to be declared above the list that reads it, or that list would see null.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ScheduleSegmentWithOwnerFragmentSelections {
  /**
   * Owner fields. The profile image is requested here with a width of 300, and profileImageURL and
   * primaryColorHex are the nullable ones.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build()
  )

  /**
   * __typename is selected so the ScheduleSegment type condition can be checked before that
   * fragment's fields are applied. channel is nullable, so the owner may be missing entirely.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf("ScheduleSegment")
    ).selections(ScheduleSegmentFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build()
  )
}
