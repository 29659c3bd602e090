package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.GuestStarSessionSelfState
import tv.twitch.gql.type.adapter.GuestStarSessionSelfState_ResponseAdapter

object GuestStarSelfEdgeFragmentImpl_ResponseAdapter_GuestStarSelfEdgeFragment : Adapter<GuestStarSelfEdgeFragment> {
  /**
   * The index order here must match the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "guest",
    "guestState"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfEdgeFragment {
    var guest: GuestStarSelfEdgeFragment.Guest? = null
    var guestState: GuestStarSessionSelfState? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null for guest is accepted and leaves guest null, unlike guestState.
        0 -> guest = GuestStarSelfEdgeFragmentImpl_ResponseAdapter_Guest.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> guestState = GuestStarSessionSelfState_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guestState must be present; a missing field makes the !! throw, while a missing guest stays
    // null.
    return GuestStarSelfEdgeFragment(
      guest = guest,
      guestState = guestState!!
    )
  }

  /**
   * guest is written even when null, so the output always carries both names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GuestStarSelfEdgeFragment) {
    writer.name("guest")
    GuestStarSelfEdgeFragmentImpl_ResponseAdapter_Guest.obj().nullable().toJson(writer, customScalarAdapters,
        value.guest)
    writer.name("guestState")
    GuestStarSessionSelfState_ResponseAdapter.toJson(writer, customScalarAdapters, value.guestState)
  }
}
