package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.GuestStarSessionViewerQuery.Guest
import tv.twitch.gql.GuestStarSessionViewerQuery.User

/**
 * Adapter for one guest entry; its user is required.
 */
object `GuestStarSessionViewerQuery_ResponseAdapter$Guest` : Adapter<Guest> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Guest {
    var user: User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) passes the reader through so User can rewind and re-read the same object for
        // its fragment.
        0 -> user = `GuestStarSessionViewerQuery_ResponseAdapter$User`.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException if the response had no "user" key.
    return Guest(
      user = user!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Guest,
  ) {
    writer.name("user")
    `GuestStarSessionViewerQuery_ResponseAdapter$User`.obj(true).toJson(writer, customScalarAdapters, value.user)
  }
}
