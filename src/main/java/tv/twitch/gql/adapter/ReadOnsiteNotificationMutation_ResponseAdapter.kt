/*
 * Reads and writes the read-notifications mutation's response: Data holds an optional
 * readNotifications object, which holds a required Int count. fromJson loops over field names and
 * hands each known one to its adapter, and toJson writes the same fields in the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ReadOnsiteNotificationMutation

object ReadOnsiteNotificationMutation_ResponseAdapter {

  object Data : Adapter<ReadOnsiteNotificationMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "readNotifications"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadOnsiteNotificationMutation.Data {
      var readNotifications: ReadOnsiteNotificationMutation.ReadNotifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key leaves readNotifications null.
          0 -> readNotifications = ReadNotifications.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ReadOnsiteNotificationMutation.Data(
        readNotifications = readNotifications
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReadOnsiteNotificationMutation.Data
    ) {
      writer.name("readNotifications")
      ReadNotifications.obj().nullable().toJson(writer, customScalarAdapters, value.readNotifications)
    }
  }

  object ReadNotifications : Adapter<ReadOnsiteNotificationMutation.ReadNotifications> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "count"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadOnsiteNotificationMutation.ReadNotifications {
      var count: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"count": 3}, selectName returns 0 and count becomes 3; the next call returns
          // something else, the loop ends, and the result is ReadNotifications(count = 3).
          0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing count makes !! throw a NullPointerException.
      return ReadOnsiteNotificationMutation.ReadNotifications(
        count = count!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ReadOnsiteNotificationMutation.ReadNotifications
    ) {
      writer.name("count")
      // Writes the count as a JSON number after its name.
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }
}
