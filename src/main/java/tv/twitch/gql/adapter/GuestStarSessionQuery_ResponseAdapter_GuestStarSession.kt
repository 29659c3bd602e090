package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Adapter for a guest star session: id, host and guest list are required; self may be null.
 */
object `GuestStarSessionQuery_ResponseAdapter$GuestStarSession` :
    Adapter<GuestStarSessionQuery.GuestStarSession> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "host", "guests", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.GuestStarSession {
    var _id: String? = null
    var _host: GuestStarSessionQuery.Host? = null
    var _guests: List<GuestStarSessionQuery.Guest>? = null
    var _self: GuestStarSessionQuery.Self? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _host = `GuestStarSessionQuery_ResponseAdapter$Host`.obj().fromJson(reader, customScalarAdapters)
        // list() reads a JSON array of guests; an empty array gives an empty list, while a null
        // element fails because it is not wrapped in nullable().
        2 -> _guests =
            `GuestStarSessionQuery_ResponseAdapter$Guest`.obj().list().fromJson(reader, customScalarAdapters)
        // self is buffered with obj(true) for rewinding and wrapped in nullable(), so a viewer
        // outside the session gets null.
        3 -> _self = `GuestStarSessionQuery_ResponseAdapter$Self`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing id, host or guests throws through the !!; self passes through unchanged.
    return GuestStarSessionQuery.GuestStarSession(
      id = _id!!,
      host = _host!!,
      guests = _guests!!,
      self = _self
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.GuestStarSession) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("host")
    `GuestStarSessionQuery_ResponseAdapter$Host`.obj().toJson(writer, customScalarAdapters, value.host)
    writer.name("guests")
    // The list is written as a JSON array with each guest as a full object through the Guest
    // adapter.
    `GuestStarSessionQuery_ResponseAdapter$Guest`.obj().list().toJson(writer, customScalarAdapters, value.guests)
    writer.name("self")
    `GuestStarSessionQuery_ResponseAdapter$Self`.obj(true).nullable().toJson(writer, customScalarAdapters, value.self)
  }
}
