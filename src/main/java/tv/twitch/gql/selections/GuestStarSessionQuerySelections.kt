/*
 * Builds the selection tree for the guest star session query, which reads three root fields in one
 * request: the current user through the shared guest star user fragment, a channel user looked up
 * by id or login, and the guest star session picked by options. The session branch fans out to the
 * host with its broadcast settings and stream, to the guest slots with their user, audio and video
 * settings, and to the caller's self edge. Lists are declared leaf first because the object
 * initializes properties in textual order, so a list must appear above anything that uses it.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.GuestStarSelfEdgeFragmentSelections
import tv.twitch.gql.fragment.selections.GuestStarUserFragmentSelections
import tv.twitch.gql.type.BroadcastSettings
import tv.twitch.gql.type.Game
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.GuestStarSession
import tv.twitch.gql.type.GuestStarSessionSelfEdge
import tv.twitch.gql.type.GuestStarSlot
import tv.twitch.gql.type.GuestStarSlotAudioSettings
import tv.twitch.gql.type.GuestStarSlotVideoSettings
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.User

object GuestStarSessionQuerySelections {
  /**
   * currentUser and guestUser are identical selections that resolve the User fragment through
   * __typename; they stay separate lists because they sit on different paths of the tree.
   */
  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = GuestStarUserFragmentSelections.__root
    ).build()
  )

  /**
   * The channel user reads plain id, login and displayName fields, all non-null, with no fragment
   * involved.
   */
  private val channelUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Only the game's displayName is read, and it is non-null whenever a game object is returned.
   */
  private val game: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * title is non-null but game is nullable, so broadcast settings can come back with game set to
   * null.
   */
  private val broadcastSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "game",
      type = Game.type
    ).selections(
      selections = game
    ).build()
  )

  /**
   * host.stream is nullable, so this id is present only when a stream object is returned.
   */
  private val stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * host itself is non-null on the session, but its broadcastSettings and stream are both
   * nullable, so code reading the host must handle either being missing.
   */
  private val host: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "broadcastSettings",
      type = BroadcastSettings.type
    ).selections(
      selections = broadcastSettings
    ).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(
      selections = stream
    ).build()
  )

  private val guestUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = GuestStarUserFragmentSelections.__root
    ).build()
  )

  /**
   * audio and video select the same three non-null booleans but are typed by different slot
   * settings types, so each keeps its own list.
   */
  private val audio: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isHostEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isGuestEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAvailable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  private val video: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isHostEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isGuestEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isAvailable",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Each guest slot carries both an id and a participantID, plus isSlotLive, and its user, audio
   * and video objects are all declared non-null.
   */
  private val guests: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "participantID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSlotLive",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(
      selections = guestUser
    ).build(),
    CompiledField.Builder(
      name = "audio",
      type = GuestStarSlotAudioSettings.type.notNull()
    ).selections(
      selections = audio
    ).build(),
    CompiledField.Builder(
      name = "video",
      type = GuestStarSlotVideoSettings.type.notNull()
    ).selections(
      selections = video
    ).build()
  )

  /**
   * Same self edge selection as the self connection query, resolved through __typename and the
   * shared self edge fragment.
   */
  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GuestStarSessionSelfEdge",
      possibleTypes = listOf("GuestStarSessionSelfEdge")
    ).selections(
      selections = GuestStarSelfEdgeFragmentSelections.__root
    ).build()
  )

  /**
   * host is non-null while self is nullable; guests is a non-null list of non-null slots, so a
   * session with no guests yields an empty list rather than null.
   */
  private val guestStarSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "host",
      type = User.type.notNull()
    ).selections(
      selections = host
    ).build(),
    CompiledField.Builder(
      name = "guests",
      type = GuestStarSlot.type.notNull().list().notNull()
    ).selections(
      selections = guests
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = GuestStarSessionSelfEdge.type
    ).selections(
      selections = self
    ).build()
  )

  /**
   * The user field passes channelId and channelLogin as its id and login arguments together, and
   * this root user is a different path from guests.user, so the two do not share a selection list.
   * The guestStarSession options argument is the same variable the self connection query uses.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      selections = currentUser
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("channelId")
        ).build(),
        CompiledArgument.Builder(
          name = "login",
          value = CompiledVariable("channelLogin")
        ).build()
      )
    ).selections(
      selections = channelUser
    ).build(),
    CompiledField.Builder(
      name = "guestStarSession",
      type = GuestStarSession.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(
          name = "options",
          value = CompiledVariable("options")
        ).build()
      )
    ).selections(
      selections = guestStarSession
    ).build()
  )
}
