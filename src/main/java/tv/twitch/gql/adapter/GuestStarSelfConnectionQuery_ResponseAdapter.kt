/*
 * Converts the guest star session self-connection response between JSON and models. Reading goes
 * from Data to GuestStarSession to Self, and Data and GuestStarSession each match one field and
 * pass the nested object on through a nullable object wrapper. Self reads __typename, rewinds, and
 * has the self-edge fragment adapter read the same object. For that reason GuestStarSession wraps
 * Self with obj(true) to buffer it first, while Data's obj(false) streams because GuestStarSession
 * never rewinds. toJson follows the same chain and writes the fragment's fields into the self
 * object after __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.GuestStarSelfConnectionQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GuestStarSelfConnectionQuery_ResponseAdapter {
  object Data : Adapter<GuestStarSelfConnectionQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("guestStarSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfConnectionQuery.Data {
      var guestStarSession: GuestStarSelfConnectionQuery.GuestStarSession? = null
      // The loop ends when selectName returns -1; a missing guestStarSession leaves the property
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> guestStarSession = GuestStarSession.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GuestStarSelfConnectionQuery.Data(
        guestStarSession = guestStarSession
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSelfConnectionQuery.Data) {
      writer.name("guestStarSession")
      GuestStarSession.obj(false).nullable().toJson(writer, customScalarAdapters, value.guestStarSession)
    }
  }

  object GuestStarSession : Adapter<GuestStarSelfConnectionQuery.GuestStarSession> {
    private val RESPONSE_NAMES: List<String> = listOf("self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfConnectionQuery.GuestStarSession {
      var self: GuestStarSelfConnectionQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) must stay, because Self.fromJson calls rewind, which needs the object held
          // in a buffer.
          0 -> self = Self.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GuestStarSelfConnectionQuery.GuestStarSession(
        self = self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSelfConnectionQuery.GuestStarSession) {
      writer.name("self")
      Self.obj(true).nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<GuestStarSelfConnectionQuery.Self> {
    /**
     * Only __typename is matched here; the object's other fields are left for the fragment adapter
     * to read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestStarSelfConnectionQuery.Self {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read again from the start of the same object
      reader.rewind()
      val guestStarSelfEdgeFragment = GuestStarSelfEdgeFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.fromJson(reader, customScalarAdapters)

      // __typename!! makes __typename required; an object without it throws NullPointerException.
      return GuestStarSelfConnectionQuery.Self(
        __typename = __typename!!,
        guestStarSelfEdgeFragment = guestStarSelfEdgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestStarSelfConnectionQuery.Self) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, with no extra nesting.
      GuestStarSelfEdgeFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment.toJson(writer, customScalarAdapters, value.guestStarSelfEdgeFragment)
    }
  }
}
