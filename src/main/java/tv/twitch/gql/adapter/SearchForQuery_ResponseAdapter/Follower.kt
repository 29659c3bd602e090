package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

/**
 * Holds only notificationSettings, which may be null or absent without failing the parse.
 */
object `SearchForQuery_ResponseAdapter$Follower`: Adapter<SearchForQuery.Follower> {
  private val RESPONSE_NAMES = listOf<String>("notificationSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Follower {
    var notificationSettings: SearchForQuery.NotificationSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // notificationSettings is read as a nullable nested object, so JSON null becomes a null
        // field.
        0 -> notificationSettings = `SearchForQuery_ResponseAdapter$NotificationSettings`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SearchForQuery.Follower(
      notificationSettings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Follower) {
    writer.name("notificationSettings")
    `SearchForQuery_ResponseAdapter$NotificationSettings`.obj().nullable().toJson(writer, customScalarAdapters, value.notificationSettings)
    }
  }
