/*
 * Maps the guest-star self edge, made of a nullable guest object and a required session state, to
 * and from JSON. The outer GuestStarSelfEdgeFragment adapter handles its two keys and passes the
 * nested object to Guest through obj().nullable(). That wrapper supplies the braces and turns an
 * explicit JSON null into a null guest. Guest itself needs both its participant ID and its token.
 * A guest object lacking either fails to parse, even though the guest as a whole may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.GuestStarSessionSelfState
import tv.twitch.gql.type.adapter.GuestStarSessionSelfState_ResponseAdapter

object GuestStarSelfEdgeFragmentImpl_ResponseAdapter {
  /**
   * Reads the fields of a guest object after obj() has opened it, so it never sees the braces or a
   * null; the wrappers in the outer adapter handle both.
   */
  object Guest : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.Guest> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "participantID",
      "token"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.Guest {
      var participantID: String? = null
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> participantID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a missing key throws at the !!.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.Guest(
        participantID = participantID!!,
        token = token!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.Guest) {
      writer.name("participantID")
      StringAdapter.toJson(writer, customScalarAdapters, value.participantID)
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  object GuestStarSelfEdgeFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "guest",
      "guestState"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment {
      var guest: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.Guest? = null
      var guestState: GuestStarSessionSelfState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing guest key and an explicit null both leave guest null, and the result accepts
          // that as is.
          0 -> guest = Guest.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> guestState = GuestStarSessionSelfState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only guestState is forced with !!, so input without it throws while a null guest does not.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment(
        guest = guest,
        guestState = guestState!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment) {
      writer.name("guest")
      // Writing uses the same wrapper chain, so a null guest is written as JSON null under its
      // name.
      Guest.obj().nullable().toJson(writer, customScalarAdapters,
          value.guest)
      writer.name("guestState")
      GuestStarSessionSelfState_ResponseAdapter.toJson(writer, customScalarAdapters, value.guestState)
    }
  }
}
