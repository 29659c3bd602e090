package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.GuestStarSessionViewerQuery.Guest
import tv.twitch.gql.GuestStarSessionViewerQuery.GuestStarSessionCall

/**
 * Adapter for the session call; both id and guests are required.
 */
object `GuestStarSessionViewerQuery_ResponseAdapter$GuestStarSessionCall` : Adapter<GuestStarSessionCall> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guests"
  )

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionCall {
    var id: String? = null
    var guests: List<Guest>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is decoded by the Guest adapter, so a guest without a user fails the
        // whole list.
        1 -> guests = `GuestStarSessionViewerQuery_ResponseAdapter$Guest`.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! assertions throw NullPointerException when "id" or "guests" is missing or null; an
    // empty guests list is accepted.
    return GuestStarSessionCall(
      id = id!!,
      guests = guests!!
    )
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GuestStarSessionCall,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guests")
    // Field order on output matches RESPONSE_NAMES: id first, then guests.
    `GuestStarSessionViewerQuery_ResponseAdapter$Guest`.obj().list().toJson(writer, customScalarAdapters, value.guests)
  }
}
