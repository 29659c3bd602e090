/*
 * Describes a GraphQL query for one page of the signed-in user's whisper threads. Apollo writes
 * limit and cursor through serializeVariables, sends OPERATION_DOCUMENT or the id, and decodes the
 * reply with the adapter into Data, then CurrentUser, WhisperThreads, Edge and Node. To read the
 * next page, pass an Edge.cursor from the previous page as cursor, and keep going while
 * pageInfo.hasNextPage is true.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.UserWhisperThreadsQuery_ResponseAdapter
import tv.twitch.gql.adapter.UserWhisperThreadsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment
import tv.twitch.gql.selections.UserWhisperThreadsQuerySelections

/**
 * Fetches one page of the current user's whisper threads.
 */
class UserWhisperThreadsQuery(
  
  /**
   * Maximum number of whisper threads to return.
   */
  val limit: Int,
  /**
   * Returns the elements in the list that come after the specified cursor.
   */
  val cursor: Optional<String?>
) : Query<UserWhisperThreadsQuery.Data> {
  override fun id(): String = "b5a3ed074386655dc32dd3525ba436046c8715d9b88b3554084525f2984a7246"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UserWhisperThreadsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes limit as the non-null Int and cursor as the Cursor variable; cursor is an Optional,
    // so Absent and Present(null) are separate states.
    UserWhisperThreadsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserWhisperThreadsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query, carrying the selections that
   * mirror OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserWhisperThreadsQuerySelections.__root)
    .build()

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    /**
     * The users whisper threads.
     */
    val whisperThreads: WhisperThreads?
  )

  /**
   * The edges list and totalCount are non-null, while totalUnreadCount may be null, so callers
   * must handle a missing unread total.
   */
  data class WhisperThreads(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
    val totalCount: Int,
    val totalUnreadCount: Int?
  )

  /**
   * Each edge keeps its own cursor, so paging can restart after any thread and not only after the
   * last one.
   */
  data class Edge(
    val cursor: String,
    val node: Node
  )

  /**
   * The fragment holds the thread id, participants, the single newest message from messages(first:
   * 1), the last message read, the unread count and the archive and mute flags.
   */
  data class Node(
    val __typename: String,
    val whisperThreadFragment: WhisperThreadFragment
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
  )

  companion object {
    /**
     * The getter rebuilds the string on every access, and ${'$'} yields a literal dollar so Kotlin
     * does not treat $limit as string interpolation. Both fragments are appended because
     * WhisperThreadFragment spreads WhisperMessageFragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query UserWhisperThreadsQuery(" +
        "${'$'}limit: Int!" +
        ", ${'$'}cursor: Cursor" +
        ") { currentUser { whisperThreads(first: ${'$'}limit, after: ${'$'}cursor) { edges { cursor node { __typename ...WhisperThreadFragment } } pageInfo { hasNextPage hasPreviousPage } totalCount totalUnreadCount } } } " +
        " fragment WhisperMessageFragment on WhisperMessage { id from { login displayName id chatColor displayBadges { setID version } } sentAt content { content emotes { emoteID from id setID to } } } " +
        " fragment WhisperThreadFragment on WhisperThread { id participants { login displayName id chatColor } messages(first: 1) { edges { node { __typename ...WhisperMessageFragment } } } userLastMessageRead { __typename ...WhisperMessageFragment } unreadMessagesCount isArchived isMuted }"
  }
}
