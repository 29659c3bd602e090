package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.GuestStarSessionViewerQuery.Channel
import tv.twitch.gql.GuestStarSessionViewerQuery.GuestStarSessionCall

/**
 * Adapter for the channel object; its single field is nullable, so a channel with no session call
 * still decodes.
 */
object `GuestStarSessionViewerQuery_ResponseAdapter$Channel` : Adapter<Channel> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "guestStarSessionCall"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Channel {
    var guestStarSessionCall: GuestStarSessionCall? = null
    while (true) {
      // selectName returns the index in RESPONSE_NAMES; any other result leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a null session call rather than an exception.
        0 -> guestStarSessionCall = `GuestStarSessionViewerQuery_ResponseAdapter$GuestStarSessionCall`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Channel(
      guestStarSessionCall = guestStarSessionCall
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Channel,
  ) {
    // The field name is always written, with null as the value when there is no session call.
    writer.name("guestStarSessionCall")
    `GuestStarSessionViewerQuery_ResponseAdapter$GuestStarSessionCall`.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSessionCall)
  }
}
