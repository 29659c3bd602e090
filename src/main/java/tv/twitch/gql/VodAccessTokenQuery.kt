/*
 * Describes one GraphQL query that fetches a playback access token for a single VOD, made of a
 * signature and a value. Apollo writes vodId and params through the variables adapter in
 * serializeVariables, sends the request, and decodes the reply into Data with the response adapter
 * from adapter(). rootField pairs the result with the Query type and the compiled selections, so
 * both must match OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VodAccessTokenQuery_ResponseAdapter
import tv.twitch.gql.adapter.VodAccessTokenQuery_VariablesAdapter
import tv.twitch.gql.selections.VodAccessTokenQuerySelections
import tv.twitch.gql.type.PlaybackAccessTokenParams

/**
 * Both properties fill the non-null variables $vodId (ID!) and $params
 * (PlaybackAccessTokenParams!), so neither may be omitted.
 */
data class VodAccessTokenQuery(
  val vodId: String,
  val params: PlaybackAccessTokenParams,
) : Query<VodAccessTokenQuery.Data> {
  override fun id(): String = "189fb182547537e1bf9a786a246a8a6201c95569289ca785919c5c43d5b3ea42"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "VodAccessTokenQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VodAccessTokenQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = VodAccessTokenQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(VodAccessTokenQuerySelections.__root)
    .build()

  /**
   * The token is nullable, so a reply with no token for the given id decodes to Data(null) rather
   * than failing.
   */
  data class Data(val videoPlaybackAccessToken: VideoPlaybackAccessToken?) : Query.Data

  data class VideoPlaybackAccessToken(val signature: String, val `value`: String)

  companion object {
    /**
     * This is a getter, so the string is rebuilt on each read; ${'$'} emits a literal dollar so
     * Kotlin does not treat $vodId as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query VodAccessTokenQuery(${'$'}vodId: ID!, ${'$'}params: PlaybackAccessTokenParams!) { videoPlaybackAccessToken(id: ${'$'}vodId, params: ${'$'}params) { signature value } }"
  }
}
