/*
 * Converts the JSON response of the onsite notifications summary query to and from its Kotlin
 * model, one adapter object per nesting level: Data holds User, User holds Notifications,
 * Notifications holds Summary, and Summary holds the two leaf values. Each fromJson reads the
 * fields it knows and passes nested objects to the next adapter through obj().nullable(), which
 * handles the object's braces and a JSON null. Each toJson writes the same fields in the same
 * order. The adapters share no state, so one instance serves every call.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.OnsiteNotificationsSummaryQuery
import tv.twitch.gql.type.Time

object OnsiteNotificationsSummaryQuery_ResponseAdapter {
  /**
   * Root adapter; the outermost object's braces are handled by whatever calls it, because toJson
   * below writes only the field name and value.
   */
  object Data : Adapter<OnsiteNotificationsSummaryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnsiteNotificationsSummaryQuery.Data {
      var _user: OnsiteNotificationsSummaryQuery.User? = null

      // The loop reads names until selectName gives an index not in RESPONSE_NAMES, so a missing
      // "user" leaves _user null and builds Data with a null user.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 matches "user"; a JSON null here gives a null User, not an exception.
          0 -> _user = User.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsSummaryQuery.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnsiteNotificationsSummaryQuery.Data
    ) {
      writer.name("user")
      // obj() opens and closes the nested object around User.toJson, which writes only its inner
      // field.
      User.obj().nullable().toJson(writer, customScalarAdapters,
          value.user)
    }
  }

  object User : Adapter<OnsiteNotificationsSummaryQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("notifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnsiteNotificationsSummaryQuery.User {
      var _notifications: OnsiteNotificationsSummaryQuery.Notifications? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same pattern one level down: an absent or null "notifications" field yields a null
          // Notifications.
          0 -> _notifications = Notifications.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsSummaryQuery.User(
        notifications = _notifications
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnsiteNotificationsSummaryQuery.User
    ) {
      writer.name("notifications")
      Notifications.obj().nullable().toJson(writer, customScalarAdapters,
          value.notifications)
    }
  }

  object Notifications : Adapter<OnsiteNotificationsSummaryQuery.Notifications> {
    private val RESPONSE_NAMES: List<String> = listOf("summary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnsiteNotificationsSummaryQuery.Notifications {
      var _summary: OnsiteNotificationsSummaryQuery.Summary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or null "summary" field yields a null Summary, ending the chain early.
          0 -> _summary = Summary.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return OnsiteNotificationsSummaryQuery.Notifications(
        summary = _summary
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnsiteNotificationsSummaryQuery.Notifications
    ) {
      writer.name("summary")
      Summary.obj().nullable().toJson(writer, customScalarAdapters,
          value.summary)
    }
  }

  object Summary : Adapter<OnsiteNotificationsSummaryQuery.Summary> {
    /**
     * The indices returned by selectName follow this order, so 0 is lastSeenAt and 1 is
     * unseenCount in the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("lastSeenAt", "unseenCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnsiteNotificationsSummaryQuery.Summary {
      var _lastSeenAt: String? = null
      var _unseenCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // lastSeenAt is the Time custom scalar, read as a String through the adapter registered
          // in customScalarAdapters; it may be null.
          0 -> _lastSeenAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
              customScalarAdapters)
          // IntAdapter is not wrapped in nullable(), so unseenCount must be a JSON number, not
          // null.
          1 -> _unseenCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "unseenCount" never appears, _unseenCount stays null and the !! throws a
      // NullPointerException. For example, {"lastSeenAt":null,"unseenCount":3} gives
      // Summary(lastSeenAt = null, unseenCount = 3).
      return OnsiteNotificationsSummaryQuery.Summary(
        lastSeenAt = _lastSeenAt,
        unseenCount = _unseenCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnsiteNotificationsSummaryQuery.Summary
    ) {
      writer.name("lastSeenAt")
      // Writes through the same Time adapter used for reading, so a value that is read and then
      // written keeps its String form.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.lastSeenAt)
      writer.name("unseenCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.unseenCount)
    }
  }
}
