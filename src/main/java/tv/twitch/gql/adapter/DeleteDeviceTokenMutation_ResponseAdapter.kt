/*
 * Reads and writes the response of the delete device token mutation. Data maps the optional
 * "deleteDeviceToken" object and delegates its contents to DeleteDeviceToken, which holds one
 * required string, deviceToken. Nesting goes through obj().nullable(), so the outer field may be
 * null, but an object that is present must carry deviceToken.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteDeviceTokenMutation

object DeleteDeviceTokenMutation_ResponseAdapter {
  object Data : Adapter<DeleteDeviceTokenMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "deleteDeviceToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeviceTokenMutation.Data {
      var _deleteDeviceToken: DeleteDeviceTokenMutation.DeleteDeviceToken? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each match overwrites _deleteDeviceToken, so if the key appears twice, the last value
          // is kept.
          0 -> _deleteDeviceToken = DeleteDeviceToken.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DeleteDeviceTokenMutation.Data(
        deleteDeviceToken = _deleteDeviceToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeviceTokenMutation.Data) {
      writer.name("deleteDeviceToken")
      DeleteDeviceToken.obj().nullable().toJson(writer, customScalarAdapters, value.deleteDeviceToken)
    }
  }

  object DeleteDeviceToken : Adapter<DeleteDeviceTokenMutation.DeleteDeviceToken> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "deviceToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeviceTokenMutation.DeleteDeviceToken {
      var _deviceToken: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deviceToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An object with no deviceToken key leaves _deviceToken null, and the !! throws.
      return DeleteDeviceTokenMutation.DeleteDeviceToken(
        deviceToken = _deviceToken!!
      )
    }

    /**
     * The token is written under the same name that fromJson looks for, so fromJson can read this
     * output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeviceTokenMutation.DeleteDeviceToken) {
      writer.name("deviceToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceToken)
    }
  }
}
