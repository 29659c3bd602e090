/*
 * Converts the JSON response of the request-to-join host queue info query into
 * RequestToJoinHostQueueInfoQuery models and back. Data reads the optional top-level object and
 * passes it to RequestToJoinHostQueueInfo, which holds one required Boolean. Both fromJson methods
 * fill local variables from the keys the reader matches and build the model once the loop ends.
 * Both toJson methods write the same names in the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RequestToJoinHostQueueInfoQuery

object RequestToJoinHostQueueInfoQuery_ResponseAdapter {
  object Data : Adapter<RequestToJoinHostQueueInfoQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "requestToJoinHostQueueInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestToJoinHostQueueInfoQuery.Data {
      var _requestToJoinHostQueueInfo: RequestToJoinHostQueueInfoQuery.RequestToJoinHostQueueInfo? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key gives Data a null requestToJoinHostQueueInfo, so callers
          // must handle the info being absent.
          0 -> _requestToJoinHostQueueInfo = RequestToJoinHostQueueInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RequestToJoinHostQueueInfoQuery.Data(
        requestToJoinHostQueueInfo = _requestToJoinHostQueueInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestToJoinHostQueueInfoQuery.Data,
    ) {
      writer.name("requestToJoinHostQueueInfo")
      RequestToJoinHostQueueInfo.obj().nullable().toJson(writer, customScalarAdapters,
          value.requestToJoinHostQueueInfo)
    }
  }

  object RequestToJoinHostQueueInfo :
      Adapter<RequestToJoinHostQueueInfoQuery.RequestToJoinHostQueueInfo> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "isAudioOnlyEnabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RequestToJoinHostQueueInfoQuery.RequestToJoinHostQueueInfo {
      // The local is nullable only while reading, because the model's field is non-null.
      var _isAudioOnlyEnabled: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isAudioOnlyEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If isAudioOnlyEnabled is missing from the object, the !! throws a NullPointerException, so
      // any info object that is present must carry this flag.
      return RequestToJoinHostQueueInfoQuery.RequestToJoinHostQueueInfo(
        isAudioOnlyEnabled = _isAudioOnlyEnabled!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RequestToJoinHostQueueInfoQuery.RequestToJoinHostQueueInfo,
    ) {
      writer.name("isAudioOnlyEnabled")
      // BooleanAdapter writes the flag as a JSON true or false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAudioOnlyEnabled)
    }
  }
}
