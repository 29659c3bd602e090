/*
 * Defines a GraphQL query for the current user's channel stream key, optionally scoped by a
 * StreamKeyContext variable. The query class returns its fixed id, name and text, hands variable
 * writing and response parsing to separate adapters, and exposes its selection tree through
 * rootField. Responses parse into nested data classes, where each level down to
 * videoStreamSettings may be null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CurrentUserBroadcastEligibilityQuery_ResponseAdapter
import tv.twitch.gql.adapter.CurrentUserBroadcastEligibilityQuery_VariablesAdapter
import tv.twitch.gql.selections.CurrentUserBroadcastEligibilityQuerySelections
import tv.twitch.gql.type.StreamKeyContext

/**
 * Optional.Absent as the default marks the context variable as not provided.
 */
class CurrentUserBroadcastEligibilityQuery(
  val context: Optional<StreamKeyContext> = Optional.Absent
) : Query<CurrentUserBroadcastEligibilityQuery.Data> {
  override fun id(): String = "cba58a3dd30d6a73c4b71b757e27178937a023faf255566ed8755a2d906f1285"

  override fun name(): String = "CurrentUserBroadcastEligibility"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = CurrentUserBroadcastEligibilityQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CurrentUserBroadcastEligibilityQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(CurrentUserBroadcastEligibilityQuerySelections.__root)
  .build()

  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  data class CurrentUser(
    val channel: Channel?
  )

  data class Channel(
    val videoStreamSettings: VideoStreamSettings?
  )

  /**
   * Unlike its nullable parents, streamKey is declared non-null.
   */
  data class VideoStreamSettings(
    val streamKey: StreamKey
  )

  /**
   * __typename names the concrete result type; onStreamKey carries data for a StreamKey result and
   * onStreamKeyError for a StreamKeyError, matching the two inline fragments in
   * OPERATION_DOCUMENT.
   */
  data class StreamKey(
    val __typename: String,
    val onStreamKey: OnStreamKey?,
    val onStreamKeyError: OnStreamKeyError?
  )

  data class OnStreamKey(
    val value: String
  )

  data class OnStreamKeyError(
    val code: String,
    val links: List<String>,
    val message: String
  )

  companion object {
    /**
     * ${'$'} writes a literal dollar sign, so the query text reads $context.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CurrentUserBroadcastEligibility(${'$'}context: StreamKeyContext) { currentUser { channel { videoStreamSettings(context: ${'$'}context) { streamKey { __typename ... on StreamKey { value } ... on StreamKeyError { code links message } } } } } }"
  }
}
