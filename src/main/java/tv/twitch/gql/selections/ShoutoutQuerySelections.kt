/*
 * Describes a query that fetches two things side by side: a channel found by the channelLogin
 * variable, with only its id and name, and a user found by targetLogin, with profile details and
 * that user's own channel. The user's channel goes deeper, into the home page's category shelf
 * games with box art and into the schedule's next segment. Each private list holds the child
 * selections of one field and is declared before the lists that nest it, because object properties
 * initialize in declaration order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelHome
import tv.twitch.gql.type.ChannelHomeCategoryShelf
import tv.twitch.gql.type.ChannelHomeCategoryShelfEdge
import tv.twitch.gql.type.ChannelHomeShelves
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Schedule
import tv.twitch.gql.type.ScheduleSegment
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object ShoutoutQuerySelections {
  /**
   * Selections for the top-level channel field only; the user's channel uses the larger
   * __channel1, and the suffix just keeps the two same-named sets apart.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * boxArtURL takes literal sizes rather than variables, height 380 and width 285, so every
   * request asks for the same image dimensions.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "boxArtURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("height", 380).build(),
      CompiledArgument.Builder("width", 285).build()
    )).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Game.type
    ).selections(__node).build()
  )

  /**
   * The edges type reads inside out: notNull on the edge, then list, then notNull on the list,
   * giving a non-null list of non-null edges, whereas categories in __nextSegment is a nullable
   * list of non-null games.
   */
  private val __categoryShelf: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = ChannelHomeCategoryShelfEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * first is fixed at 3, so the query asks for the first three category edges of the shelf.
   */
  private val __shelves: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "categoryShelf",
      type = ChannelHomeCategoryShelf.type
    ).arguments(listOf(
      CompiledArgument.Builder("first", 3).build()
    )).selections(__categoryShelf).build()
  )

  private val __home: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "shelves",
      type = ChannelHomeShelves.type
    ).selections(__shelves).build()
  )

  private val __categories: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Besides id, only hasReminder, startAt, isCancelled and title are non-null; endAt and
   * categories may be null, so code reading a segment has to handle an open end and a missing
   * category list.
   */
  private val __nextSegment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "categories",
      type = Game.type.notNull().list()
    ).selections(__categories).build(),
    CompiledField.Builder(
      name = "hasReminder",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "isCancelled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __schedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nextSegment",
      type = ScheduleSegment.type
    ).selections(__nextSegment).build()
  )

  private val __channel1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "home",
      type = ChannelHome.type
    ).selections(__home).build(),
    CompiledField.Builder(
      name = "schedule",
      type = Schedule.type
    ).selections(__schedule).build()
  )

  /**
   * profileImageURL is requested at a fixed width of 300, and primaryColorHex may be null.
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
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel1).build()
  )

  /**
   * Two independent root fields in one request, each bound to its own variable, channelLogin for
   * channel and targetLogin for user, so both variables must be supplied.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).arguments(listOf(
      CompiledArgument.Builder("name", CompiledVariable("channelLogin")).build()
    )).selections(__channel).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("targetLogin")).build()
    )).selections(__user).build()
  )
}
