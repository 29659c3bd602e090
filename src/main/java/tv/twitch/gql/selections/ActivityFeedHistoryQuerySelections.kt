/*
 * Declares the field tree for a paged read of a channel's activity feed history: channel(id), then
 * activityFeed, then events(after, first), then edges with a cursor and a node. Each node carries
 * a timestamp, a type, an optional user and four optional text fields. Child lists precede their
 * parents because Kotlin initializes object properties in declaration order, and selections()
 * receives the child list's value at that moment. All four text fields read their fragments
 * through the same shared text fragment selections, each through its own wrapper list. Only __root
 * is public, so the private lists are reachable only through it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ActivityFeedTextContentFragmentSelections
import tv.twitch.gql.type.ActivityFeed
import tv.twitch.gql.type.ActivityFeedConnection
import tv.twitch.gql.type.ActivityFeedEdge
import tv.twitch.gql.type.ActivityFeedEvent
import tv.twitch.gql.type.ActivityFeedEventType
import tv.twitch.gql.type.ActivityFeedText
import tv.twitch.gql.type.ActivityFeedTextFragment
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object ActivityFeedHistoryQuerySelections {
  /**
   * Login is read alongside display name and id. All three are non-null, though the user field
   * that holds them may itself be null.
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
      name = "login",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is requested next to the fragment so that each element's concrete type is known.
   * The ActivityFeedTextFragment selections apply only to elements matching that type condition.
   */
  private val __fragments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedTextFragment",
      possibleTypes = listOf("ActivityFeedTextFragment")
    ).selections(ActivityFeedTextContentFragmentSelections.__root).build()
  )

  /**
   * list().notNull() makes the fragments list itself required, and the inner notNull() makes each
   * element required. A title that is present therefore always comes with a list, which may be
   * empty, holding no null entries.
   */
  private val __title: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fragments",
      type = ActivityFeedTextFragment.type.notNull().list().notNull()
    ).selections(__fragments).build()
  )

  /**
   * This list has the same contents as __fragments. Each text field gets its own list with an
   * index suffix, so editing one leaves the other three unchanged.
   */
  private val __fragments1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedTextFragment",
      possibleTypes = listOf("ActivityFeedTextFragment")
    ).selections(ActivityFeedTextContentFragmentSelections.__root).build()
  )

  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fragments",
      type = ActivityFeedTextFragment.type.notNull().list().notNull()
    ).selections(__fragments1).build()
  )

  private val __fragments2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedTextFragment",
      possibleTypes = listOf("ActivityFeedTextFragment")
    ).selections(ActivityFeedTextContentFragmentSelections.__root).build()
  )

  private val __contentBody: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fragments",
      type = ActivityFeedTextFragment.type.notNull().list().notNull()
    ).selections(__fragments2).build()
  )

  private val __fragments3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ActivityFeedTextFragment",
      possibleTypes = listOf("ActivityFeedTextFragment")
    ).selections(ActivityFeedTextContentFragmentSelections.__root).build()
  )

  private val __userContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fragments",
      type = ActivityFeedTextFragment.type.notNull().list().notNull()
    ).selections(__fragments3).build()
  )

  /**
   * Every node must carry timestamp, type and filterCategoryID. User and the four text fields may
   * each be null, so a node can arrive with any of them missing.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "timestamp",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ActivityFeedEventType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "title",
      type = ActivityFeedText.type
    ).selections(__title).build(),
    CompiledField.Builder(
      name = "content",
      type = ActivityFeedText.type
    ).selections(__content).build(),
    CompiledField.Builder(
      name = "contentBody",
      type = ActivityFeedText.type
    ).selections(__contentBody).build(),
    CompiledField.Builder(
      name = "userContent",
      type = ActivityFeedText.type
    ).selections(__userContent).build(),
    CompiledField.Builder(
      name = "filterCategoryID",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both cursor and node are non-null for every edge, so each returned event comes with a position
   * in the connection.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = ActivityFeedEvent.type.notNull()
    ).selections(__node).build()
  )

  private val __events: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ActivityFeedEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * The after and first arguments take the operation variables of the same names. In this edges,
   * cursor and node connection shape, first bounds the page size and after takes the kind of value
   * each edge's cursor field returns. Events is nullable, but when present its edges list is
   * required.
   */
  private val __activityFeed: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "events",
      type = ActivityFeedConnection.type
    ).selections(__events).arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("after")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    )).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activityFeed",
      type = ActivityFeed.type
    ).selections(__activityFeed).build()
  )

  /**
   * channelId feeds the id argument, the same binding the filter categories query uses for its
   * channel field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(__channel).build()
  )
}
