/*
 * Maps the response of the Amazon connection unlink mutation between JSON and models in two
 * levels: Data holds an optional unlinkAmazonConnection object, which holds an optional isSuccess
 * boolean. Both fields are nullable, so an absent key or a JSON null at either level parses to
 * null rather than throwing. toJson writes each key unconditionally, null included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnlinkAmazonConnectionMutation

object UnlinkAmazonConnectionMutation_ResponseAdapter {
  object Data : Adapter<UnlinkAmazonConnectionMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unlinkAmazonConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAmazonConnectionMutation.Data {
      var _unlinkAmazonConnection: UnlinkAmazonConnectionMutation.UnlinkAmazonConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here null means the whole object was null or absent, which is distinct from an object
          // whose isSuccess is null.
          0 -> _unlinkAmazonConnection = UnlinkAmazonConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlinkAmazonConnectionMutation.Data(
        unlinkAmazonConnection = _unlinkAmazonConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkAmazonConnectionMutation.Data) {
      writer.name("unlinkAmazonConnection")
      UnlinkAmazonConnection.obj().nullable().toJson(writer, customScalarAdapters, value.unlinkAmazonConnection)
    }
  }

  object UnlinkAmazonConnection : Adapter<UnlinkAmazonConnectionMutation.UnlinkAmazonConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("isSuccess")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkAmazonConnectionMutation.UnlinkAmazonConnection {
      // This starts as null and is replaced only when the isSuccess key is seen.
      var _isSuccess: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // isSuccess can end up true, false or null; false and null stay apart because the
          // adapter substitutes no default.
          0 -> _isSuccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlinkAmazonConnectionMutation.UnlinkAmazonConnection(
        isSuccess = _isSuccess
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkAmazonConnectionMutation.UnlinkAmazonConnection) {
      writer.name("isSuccess")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSuccess)
    }
  }
}

