/*
 * Describes, as Apollo compiled selections, the field tree of a followUser mutation that also
 * returns a lot of data about the followed user. That data covers the follow time and notification
 * flag, the user's id, name and colour, one archived video, the channel trailer, the next schedule
 * segment and the single most-viewed clip. Each private list is a child selection that a parent
 * attaches through selections(), and only __root is public. Object initializers run top to bottom,
 * so each child list must stay declared above the list that uses it, or the parent would receive
 * an uninitialized value. Only targetId and disableNotifications come from operation variables;
 * every other argument is a literal fixed here.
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
import tv.twitch.gql.fragment.selections.ScheduleSegmentFragmentSelections
import tv.twitch.gql.fragment.selections.VodModelFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.ClipConnection
import tv.twitch.gql.type.ClipEdge
import tv.twitch.gql.type.Follow
import tv.twitch.gql.type.FollowUserError
import tv.twitch.gql.type.FollowUserErrorCode
import tv.twitch.gql.type.FollowUserPayload
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Schedule
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.Trailer
import tv.twitch.gql.type.User
import tv.twitch.gql.type.Video
import tv.twitch.gql.type.VideoConnection
import tv.twitch.gql.type.VideoEdge
import tv.twitch.gql.type.VideoSelfEdge
import tv.twitch.gql.type.VideoViewingHistory

object FollowInSearchMutationSelections {
  /**
   * A video node asks for __typename next to the Video fragment, so the runtime can match the
   * returned type against the fragment's type condition before reading the VodModelFragment
   * fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
      "Video"
    )
    ).selections(selections =  VodModelFragmentSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Video.type
    ).selections(selections =  __node).build()
  )

  /**
   * list() with no notNull() on either side makes edges a nullable list whose VideoEdge items may
   * also be null.
   */
  private val __videos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = VideoEdge.type.list()
    ).selections(selections =  __edges).build()
  )

  private val __viewingHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewingHistory",
      type = VideoViewingHistory.type
    ).selections(selections =  __viewingHistory).build()
  )

  /**
   * The trailer's video takes the same VodModelFragment fields as __node and adds
   * self.viewingHistory.updatedAt, which __node does not select.
   */
  private val __video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Video",
      possibleTypes = listOf(
      "Video"
    )
    ).selections(selections =  VodModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "self",
      type = VideoSelfEdge.type
    ).selections(selections =  __self).build()
  )

  private val __trailer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "video",
      type = Video.type
    ).selections(selections =  __video).build()
  )

  /**
   * The next schedule segment is read through ScheduleSegmentFragment, with __typename requested
   * for the type-condition check.
   */
  private val __nextSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ScheduleSegment",
      possibleTypes = listOf(
      "ScheduleSegment"
    )
    ).selections(selections =  ScheduleSegmentFragmentSelections.__root).build()
  )

  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nextSegment",
      type = ScheduleSegment.type
    ).selections(selections =  __nextSegment).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailer",
      type = Trailer.type
    ).selections(selections =  __trailer).build(),
    CompiledField.Builder(
      name = "schedule",
      type = Schedule.type
    ).selections(selections =  __schedule).build()
  )

  /**
   * Clip counterpart of __node: __typename plus the ClipModelFragment fields under a Clip type
   * condition.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf(
      "Clip"
    )
    ).selections(selections =  ClipModelFragmentSelections.__root).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Clip.type
    ).selections(selections =  __node1).build()
  )

  private val __clips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ClipEdge.type.list()
    ).selections(selections =  __edges1).build()
  )

  /**
   * id and displayName are non-null while primaryColorHex may be null. videos is fixed to first =
   * 1 and type = ARCHIVE, so it asks for at most one archived video edge. clips passes a criteria
   * object with sort VIEWS_DESC and period ALL_TIME plus first = 1, so it asks for the one
   * most-viewed clip. Because these values are literals rather than variables, changing them means
   * editing this list.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "videos",
      type = VideoConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "first",
        value = 1
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = "ARCHIVE"
      ).build()
    )).selections(selections =  __videos).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(selections =  __channel).build(),
    CompiledField.Builder(
      name = "clips",
      type = ClipConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "criteria",
        value = mapOf<String, Any>(
         "sort" to "VIEWS_DESC",
          "period" to "ALL_TIME"
        )
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = 1
      ).build()
    )).selections(selections =  __clips).build()
  )

  /**
   * followedAt and disableNotifications are both nullable scalars, and user carries the nested
   * content selections above.
   */
  private val __follow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "disableNotifications",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(selections =  __user).build()
  )

  /**
   * code is declared non-null, but only inside a present error object, and error itself is
   * nullable.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = FollowUserErrorCode.type.notNull()
    ).build()
  )

  private val __followUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "follow",
      type = Follow.type
    ).selections(selections =  __follow).build(),
    CompiledField.Builder(
      name = "error",
      type = FollowUserError.type
    ).selections(selections =  __error).build()
  )

  /**
   * The input object maps the schema field targetID to the operation variable targetId. The two
   * spellings differ on purpose of matching the schema and the variable declaration, so each must
   * be kept in step with its own side.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "followUser",
      type = FollowUserPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any>(
         "targetID" to CompiledVariable("targetId"),
          "disableNotifications" to CompiledVariable("disableNotifications")
        )
      ).build()
    )).selections(selections =  __followUser).build()
  )
}
