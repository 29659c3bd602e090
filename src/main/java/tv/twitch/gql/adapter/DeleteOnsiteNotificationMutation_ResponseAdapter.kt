/*
 * Reads and writes the DeleteOnsiteNotificationMutation response through a chain of three
 * adapters: Data, DeleteNotification and Notification. Data allows deleteNotification to be null,
 * but every level below it is required, so a deleteNotification object that is present must
 * contain a notification with an id. Each fromJson collects fields into nullable locals while it
 * loops over names, and it checks the required ones only after the loop.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteOnsiteNotificationMutation

object DeleteOnsiteNotificationMutation_ResponseAdapter {
  object Data : Adapter<DeleteOnsiteNotificationMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnsiteNotificationMutation.Data {
      var _deleteNotification: DeleteOnsiteNotificationMutation.DeleteNotification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null deleteNotification into a Kotlin null, so Data is still
          // built.
          0 -> _deleteNotification = DeleteNotification.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeleteOnsiteNotificationMutation.Data(
        deleteNotification = _deleteNotification
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnsiteNotificationMutation.Data) {
      writer.name("deleteNotification")
      DeleteNotification.obj().nullable().toJson(writer, customScalarAdapters, value.deleteNotification)
    }
  }

  object DeleteNotification : Adapter<DeleteOnsiteNotificationMutation.DeleteNotification> {
    private val RESPONSE_NAMES: List<String> = listOf("notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnsiteNotificationMutation.DeleteNotification {
      var _notification: DeleteOnsiteNotificationMutation.Notification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() in this chain, so a JSON null notification is not turned into
          // null the way deleteNotification is one level up.
          0 -> _notification = Notification.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent notification reaches this point as null and throws NullPointerException at
      // _notification!!.
      return DeleteOnsiteNotificationMutation.DeleteNotification(
        notification = _notification!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnsiteNotificationMutation.DeleteNotification) {
      writer.name("notification")
      // Written without nullable(), which matches the non-null notification field read above.
      Notification.obj().toJson(writer, customScalarAdapters, value.notification)
    }
  }

  object Notification : Adapter<DeleteOnsiteNotificationMutation.Notification> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteOnsiteNotificationMutation.Notification {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The id is required; a notification object without it fails the parse here.
      return DeleteOnsiteNotificationMutation.Notification(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteOnsiteNotificationMutation.Notification) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

