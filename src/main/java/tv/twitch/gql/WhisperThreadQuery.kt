/*
 * Describes a GraphQL query that fetches one whisper thread by an optional ID, and lets Apollo
 * send it and parse the reply. serializeVariables writes the thread property as the $thread
 * variable, which the query text passes to whisperThread. The response adapter maps the reply into
 * Data, whose WhisperThread keeps the concrete __typename next to the parsed thread fragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.WhisperThreadQuery_ResponseAdapter
import tv.twitch.gql.adapter.WhisperThreadQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragment
import tv.twitch.gql.selections.WhisperThreadQuerySelections

/**
 * The default of Optional.Absent leaves the variable out of the request instead of sending null.
 * Because this is a data class, two queries with the same thread value are equal.
 */
data class WhisperThreadQuery(
  val thread: Optional<String> = Optional.Absent
) : Query<WhisperThreadQuery.Data> {
  override fun id(): String = "cb0f5f221b7db2d3fc3c655dfe67678d8b8584e6ab56f47acdf3aa7d08d83359"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "WhisperThreadQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    WhisperThreadQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = WhisperThreadQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(WhisperThreadQuerySelections.__root).build()

  data class Data(
    val whisperThread: WhisperThread?
  ) : Query.Data

  data class WhisperThread(
    val __typename: String,
    val whisperThreadFragment: WhisperThreadFragment
  )

  companion object {
    /**
     * Only the first message of the connection is requested (messages(first: 1)). That message and
     * userLastMessageRead both reuse WhisperMessageFragment, which this same text defines next to
     * WhisperThreadFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query WhisperThreadQuery(${'$'}thread: ID) { whisperThread(id: ${'$'}thread) { __typename ...WhisperThreadFragment } }  fragment WhisperMessageFragment on WhisperMessage { id from { login displayName id chatColor displayBadges { setID version } } sentAt content { content emotes { emoteID from id setID to } } }  fragment WhisperThreadFragment on WhisperThread { id participants { login displayName id chatColor } messages(first: 1) { edges { node { __typename ...WhisperMessageFragment } } } userLastMessageRead { __typename ...WhisperMessageFragment } unreadMessagesCount isArchived isMuted }"
  }
}
