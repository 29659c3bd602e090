package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuestStarSelfEdgeFragmentImpl_ResponseAdapter_Guest : Adapter<GuestStarSelfEdgeFragment.Guest> {
  /**
   * The position of each name in this list is the index selectName returns, so reordering it would
   * swap which field each branch fills.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "participantID",
    "token"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfEdgeFragment.Guest {
    var participantID: String? = null
    var token: String? = null
    // Fields may arrive in any order; the loop ends when selectName returns a value outside the
    // list, meaning no known names remain.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> participantID = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either name was absent from the JSON, the !! throws
    // NullPointerException instead of building a partial Guest.
    return GuestStarSelfEdgeFragment.Guest(
      participantID = participantID!!,
      token = token!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GuestStarSelfEdgeFragment.Guest) {
    writer.name("participantID")
    StringAdapter.toJson(writer, customScalarAdapters, value.participantID)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
