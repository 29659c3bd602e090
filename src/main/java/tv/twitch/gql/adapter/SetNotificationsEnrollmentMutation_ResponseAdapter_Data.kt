package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.SetNotificationsEnrollmentMutation.Data
import tv.twitch.gql.SetNotificationsEnrollmentMutation.SetNotificationsEnrollment

/**
 * Reads and writes the mutation's Data root, which has one field; it is nullable, so a missing or
 * null object leaves it null.
 */
object `SetNotificationsEnrollmentMutation_ResponseAdapter$Data` : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _setNotificationsEnrollment: SetNotificationsEnrollment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) parses the nested object without buffering; nullable() lets a JSON null
        // through as Kotlin null instead of failing.
        0 -> _setNotificationsEnrollment = `SetNotificationsEnrollmentMutation_ResponseAdapter$SetNotificationsEnrollment`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appeared, the field stays null and no exception is thrown.
    return Data(
      setNotificationsEnrollment = _setNotificationsEnrollment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("setNotificationsEnrollment")
    `SetNotificationsEnrollmentMutation_ResponseAdapter$SetNotificationsEnrollment`.obj(false).nullable().toJson(writer, customScalarAdapters, value.setNotificationsEnrollment)
  }

  private val RESPONSE_NAMES = listOf("setNotificationsEnrollment")
}
