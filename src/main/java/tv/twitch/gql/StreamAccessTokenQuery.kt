/*
 * Packages a GraphQL query that asks for a stream playback access token by channel name and a
 * PlaybackAccessTokenParams value. Apollo writes both variables through the generated variables
 * adapter and sends the document or the id. The reply is decoded with adapter() into Data, whose
 * token object keeps __typename next to the fragment's data. Equality and hashing combine both
 * variables, so changing either one gives a distinct operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.StreamAccessTokenQuery_ResponseAdapter
import tv.twitch.gql.adapter.StreamAccessTokenQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment
import tv.twitch.gql.selections.StreamAccessTokenQuerySelections
import tv.twitch.gql.type.PlaybackAccessTokenParams

class StreamAccessTokenQuery(
  val channelName: String,
  val params: PlaybackAccessTokenParams
) : Query<StreamAccessTokenQuery.Data> {
  override fun id(): String = "7eed2ee5b1985ae883ff02635899c40aede59a9d8313e959ae1a80210b71bb15"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "StreamAccessTokenQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = StreamAccessTokenQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = StreamAccessTokenQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(
        StreamAccessTokenQuerySelections.__root
    )
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StreamAccessTokenQuery) return false
    if (channelName != other.channelName) return false
    if (params != other.params) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashes are combined in order with the multiplier 31. For example, channelName hash 2 and
    // params hash 5 give 31*2+5=67, while swapping them gives 31*5+2=157.
    var __result = channelName.hashCode()
    __result = 31 * __result + params.hashCode()
    return __result
  }

  override fun toString(): String = "StreamAccessTokenQuery(channelName=$channelName, params=$params)"

  data class Data(
    val streamPlaybackAccessToken: StreamPlaybackAccessToken?
  ) : Query.Data

  /**
   * The fragment's fields (signature, value and authorization's forbiddenReasonCode) are read
   * through playbackAccessTokenFragment, not as direct properties of this class.
   */
  data class StreamPlaybackAccessToken(
    val __typename: String,
    val playbackAccessTokenFragment: PlaybackAccessTokenFragment
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query StreamAccessTokenQuery(\$channelName: String!, \$params: PlaybackAccessTokenParams!) { streamPlaybackAccessToken(channelName: \$channelName, params: \$params) { __typename ...PlaybackAccessTokenFragment } }  fragment PlaybackAccessTokenFragment on PlaybackAccessToken { signature value authorization { forbiddenReasonCode } }"
  }
}
