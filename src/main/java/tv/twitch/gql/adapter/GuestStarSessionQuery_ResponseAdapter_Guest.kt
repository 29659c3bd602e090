package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GuestStarSessionQuery

/**
 * Adapter for one guest slot of a session. All six fields are required; a missing one throws when
 * the object is built.
 */
object `GuestStarSessionQuery_ResponseAdapter$Guest` : Adapter<GuestStarSessionQuery.Guest> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "participantID", "isSlotLive", "user",
      "audio", "video")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GuestStarSessionQuery.Guest {
    var _id: String? = null
    var _participantID: String? = null
    var _isSlotLive: Boolean? = null
    var _user: GuestStarSessionQuery.User1? = null
    var _audio: GuestStarSessionQuery.Audio? = null
    var _video: GuestStarSessionQuery.Video? = null
    loop@ while (true) {
      // The index from selectName follows the order of RESPONSE_NAMES, so reordering that list
      // without the branches mixes fields up.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _participantID = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isSlotLive = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // user uses obj(true) so its adapter can buffer and rewind, as CurrentUser does for its
        // fragment; audio and video need no rewind.
        3 -> _user = `GuestStarSessionQuery_ResponseAdapter$User1`.obj(true).fromJson(reader, customScalarAdapters)
        4 -> _audio = `GuestStarSessionQuery_ResponseAdapter$Audio`.obj().fromJson(reader, customScalarAdapters)
        5 -> _video = `GuestStarSessionQuery_ResponseAdapter$Video`.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No field is nullable, so a guest with no user, audio or video rejects the whole response
    // rather than being skipped.
    return GuestStarSessionQuery.Guest(
      id = _id!!,
      participantID = _participantID!!,
      isSlotLive = _isSlotLive!!,
      user = _user!!,
      audio = _audio!!,
      video = _video!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: GuestStarSessionQuery.Guest) {
    // Fields are written in the same order as RESPONSE_NAMES, so serialized output reads back in a
    // single pass.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("participantID")
    StringAdapter.toJson(writer, customScalarAdapters, value.participantID)
    writer.name("isSlotLive")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isSlotLive)
    writer.name("user")
    `GuestStarSessionQuery_ResponseAdapter$User1`.obj(true).toJson(writer, customScalarAdapters, value.user)
    writer.name("audio")
    `GuestStarSessionQuery_ResponseAdapter$Audio`.obj().toJson(writer, customScalarAdapters, value.audio)
    writer.name("video")
    `GuestStarSessionQuery_ResponseAdapter$Video`.obj().toJson(writer, customScalarAdapters, value.video)
  }
}
