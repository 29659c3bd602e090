package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Root adapter for the query result. Every top-level field is nullable, so a missing field yields
 * null rather than an error.
 */
object `GuestStarSessionQuery_ResponseAdapter$Data` : Adapter<GuestStarSessionQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("currentUser", "user", "guestStarSession")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Data {
    var _currentUser: GuestStarSessionQuery.CurrentUser? = null
    var _user: GuestStarSessionQuery.User? = null
    var _guestStarSession: GuestStarSessionQuery.GuestStarSession? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers this object so the CurrentUser adapter can rewind and read it twice
        // for its fragment; plain obj() would not allow that.
        0 -> _currentUser = `GuestStarSessionQuery_ResponseAdapter$CurrentUser`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _user = `GuestStarSessionQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _guestStarSession =
            `GuestStarSessionQuery_ResponseAdapter$GuestStarSession`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No !! here: any of the three may be absent, for example when there is no active session.
    return GuestStarSessionQuery.Data(
      currentUser = _currentUser,
      user = _user,
      guestStarSession = _guestStarSession
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Data) {
    writer.name("currentUser")
    // Writing must use the same obj(true).nullable() chain as reading, so output matches what
    // fromJson accepts.
    `GuestStarSessionQuery_ResponseAdapter$CurrentUser`.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    writer.name("user")
    `GuestStarSessionQuery_ResponseAdapter$User`.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("guestStarSession")
    `GuestStarSessionQuery_ResponseAdapter$GuestStarSession`.obj().nullable().toJson(writer, customScalarAdapters, value.guestStarSession)
  }
}
