/*
 * Describes one GraphQL query for a guest-star session and the typed result it decodes into.
 * Callers supply an optional channel id and login plus required session options.
 * serializeVariables writes those values through the variables adapter, document supplies the
 * query text, and adapter decodes the JSON reply into the nested Data classes. The data classes
 * form a tree that mirrors the selection set, from Data down to Guest, Audio and Video. Equality
 * and hashing depend only on the three variables.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.GuestStarSessionQuery_ResponseAdapter
import tv.twitch.gql.adapter.GuestStarSessionQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.selections.GuestStarSessionQuerySelections
import tv.twitch.gql.type.GuestStarSessionOptions

/**
 * Optional separates a variable left out entirely from one sent as an explicit null. Both channel
 * fields feed the user(id:, login:) lookup, while options is not wrapped in Optional and so must
 * always be given.
 */
class GuestStarSessionQuery(
  val channelId: Optional<String?>, 
  val channelLogin: Optional<String?>, 
  val options: GuestStarSessionOptions,
) : Query<GuestStarSessionQuery.Data> {

  /**
   * Each of the three root fields is nullable, so any of them may be missing independently of the
   * others.
   */
  data class Data(
    val currentUser: CurrentUser?,
    val user: User?,
    val guestStarSession: GuestStarSession?,
  ) : Query.Data

  /**
   * __typename sits beside the fragment because the selection reads both from the same user
   * object.
   */
  data class CurrentUser(
    val __typename: String,
    val guestStarUserFragment: GuestStarUserFragment,
  )

  data class User(
    val id: String,
    val login: String,
    val displayName: String,
  )

  data class GuestStarSession(
    val id: String,
    val host: Host,
    val guests: List<Guest>,
    val self: Self?,
  )

  data class Host(
    val id: String,
    val broadcastSettings: BroadcastSettings?,
    val stream: Stream?,
  )

  data class BroadcastSettings(
    val title: String,
    val game: Game?,
  )

  data class Game(
    val displayName: String,
  )

  data class Stream(
    val id: String,
  )

  /**
   * There is one entry for each guest in the session. Audio and video each carry separate host and
   * guest enable flags plus an availability flag.
   */
  data class Guest(
    val id: String,
    val participantID: String,
    val isSlotLive: Boolean,
    val user: User1,
    val audio: Audio,
    val video: Video,
  )

  data class User1(
    val __typename: String,
    val guestStarUserFragment: GuestStarUserFragment,
  )

  data class Audio(
    val isHostEnabled: Boolean,
    val isGuestEnabled: Boolean,
    val isAvailable: Boolean,
  )

  data class Video(
    val isHostEnabled: Boolean,
    val isGuestEnabled: Boolean,
    val isAvailable: Boolean,
  )

  data class Self(
    val __typename: String,
    val guestStarSelfEdgeFragment: GuestStarSelfEdgeFragment,
  )

  companion object {
    /**
     * The named fragments come after the operation because the selections spread them. Changing a
     * field here without changing the data classes and adapters to match leaves the text and the
     * types out of step.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GuestStarSessionQuery(${'$'}channelId: ID, ${'$'}channelLogin: String, ${'$'}options: GuestStarSessionOptions!) { currentUser { __typename ...GuestStarUserFragment } user(id: ${'$'}channelId, login: ${'$'}channelLogin) { id login displayName } guestStarSession(options: ${'$'}options) { id host { id broadcastSettings { title game { displayName } } stream { id } } guests { id participantID isSlotLive user { __typename ...GuestStarUserFragment } audio { isHostEnabled isGuestEnabled isAvailable } video { isHostEnabled isGuestEnabled isAvailable } } self { __typename ...GuestStarSelfEdgeFragment } } }  fragment GuestStarUserFragment on User { id login displayName primaryColorHex profileImageURL(width: 70) }  fragment GuestStarSelfEdgeFragment on GuestStarSessionSelfEdge { guest { participantID token } guestState }"
  }

  override fun adapter(): Adapter<Data> = GuestStarSessionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GuestStarSessionQuery) return false
    if (channelId != other.channelId) return false
    if (channelLogin != other.channelLogin) return false
    if (options != other.options) return false
    return true
  }

  /**
   * This mixes the three variables in the same order that equals compares them. With hashes a, b
   * and c, the result is (a*31 + b)*31 + c, and Int overflow simply wraps around.
   */
  override fun hashCode(): Int = ((channelId.hashCode() * 31 + channelLogin.hashCode()) * 31 + options.hashCode())

  override fun id(): String = "4e728b485a7b825a6297da4f8ba2a2635b58f5ba5ada6c53f2665b872a52688a"

  override fun name(): String = "GuestStarSessionQuery"

  /**
   * This roots the compiled selection tree at the schema's Query type under the name data, which
   * matches the Data class.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", 
    type = tv.twitch.gql.type.Query.type
  ).selections(
    selections = GuestStarSessionQuerySelections.__root
  ).build()

  override fun toString(): String = "GuestStarSessionQuery(channelId=$channelId, channelLogin=$channelLogin, options=$options)"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GuestStarSessionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }
}
