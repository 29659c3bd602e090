/*
 * Converts the JSON response of the video access token query into Kotlin models and back. Data
 * reads the single videoPlaybackAccessToken key and hands its object to VideoPlaybackAccessToken,
 * which collects the signature and value strings. Writing follows the same path in the other
 * direction. Neither toJson opens or closes a JSON object; each emits only names and values inside
 * the object its caller has begun.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.VodAccessTokenQuery

/**
 * Response model adapters
 */
public object VodAccessTokenQuery_ResponseAdapter {
  public object VideoPlaybackAccessToken : Adapter<VodAccessTokenQuery.VideoPlaybackAccessToken> {
    /**
     * The order matters: selectName returns a position in this list, so index 0 is signature and 1
     * is value in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("signature", "value")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodAccessTokenQuery.VideoPlaybackAccessToken {
      var signature: String? = null
      var value: String? = null
      // The loop runs until selectName reports no further matching key. Keys may arrive in any
      // order, so value before signature still fills both.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> signature = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields must have been read. If either key was absent, the !! throws instead of
      // building a partial token.
      return VodAccessTokenQuery.VideoPlaybackAccessToken(
        signature = signature!!,
        value = value!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodAccessTokenQuery.VideoPlaybackAccessToken,
    ) {
      writer.name("signature")
      StringAdapter.toJson(writer, customScalarAdapters, value.signature)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object Data : Adapter<VodAccessTokenQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("videoPlaybackAccessToken")

    public override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VodAccessTokenQuery.Data {
      var videoPlaybackAccessToken: VodAccessTokenQuery.VideoPlaybackAccessToken? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object and nullable() lets a JSON null become a null token
          // instead of an error. No buffering is requested because VideoPlaybackAccessToken never
          // rewinds the reader.
          0 -> videoPlaybackAccessToken =
              VideoPlaybackAccessToken.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return VodAccessTokenQuery.Data(
        videoPlaybackAccessToken = videoPlaybackAccessToken
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VodAccessTokenQuery.Data,
    ) {
      writer.name("videoPlaybackAccessToken")
      VideoPlaybackAccessToken.obj().nullable().toJson(writer, customScalarAdapters,
          value.videoPlaybackAccessToken)
    }
  }
}
