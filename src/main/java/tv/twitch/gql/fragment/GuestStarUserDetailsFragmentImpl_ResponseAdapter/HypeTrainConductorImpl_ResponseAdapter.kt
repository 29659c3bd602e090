/*
 * Reads and writes the conductor model as JSON. The outer adapter reads source through the enum
 * adapter, and it passes participation and user to Participation and User, wrapped by obj(true)
 * and, for the list, list(). Those two inner adapters first pick out __typename. They then rewind
 * the reader to the start of the same object and let a fragment adapter parse all of it again into
 * the nested fragment field. The rewind depends on the buffered object that obj(true) provides, so
 * the wrapper flag and the rewind calls must be changed together.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainParticipationSource
import tv.twitch.gql.type.adapter.HypeTrainParticipationSource_ResponseAdapter

object HypeTrainConductorImpl_ResponseAdapter {
  object HypeTrainConductor : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor> {
    /**
     * The order sets the selectName indices 0 to 2 used in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "source",
        "participation",
        "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor {
      var _source: HypeTrainParticipationSource? = null
      var _participation: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.Participation>? = null
      var _user: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _source = HypeTrainParticipationSource_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Each array element is parsed by Participation; an empty array gives an empty list
          // rather than null, so the !! below still passes.
          1 -> _participation =
              Participation.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing source, participation or user key leaves its variable null, and the !! throws
      // NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor(
        source = _source!!,
        participation = _participation!!,
        user = _user!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor
    ) {
      writer.name("source")
      HypeTrainParticipationSource_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.source)
      writer.name("participation")
      // This uses the same obj(true).list() chain as fromJson, so the written shape matches the
      // shape that is read.
      Participation.obj(true).list().toJson(writer, customScalarAdapters,
          value.participation)
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Participation : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.Participation> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.Participation {
      var __typename: String? = null
      // Only __typename is matched here, and any other selectName result ends the loop; the
      // fragment's own fields are read after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter sees every field
      // from the beginning rather than only what follows the loop's position.
      reader.rewind()
      val hypeTrainParticipation =
          HypeTrainParticipationImpl_ResponseAdapter.HypeTrainParticipation.fromJson(reader,
              customScalarAdapters)
      // __typename must have been found before the loop stopped, otherwise the !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.Participation(
        __typename = __typename!!,
        hypeTrainParticipation = hypeTrainParticipation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.Participation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same open object right after __typename,
      // matching how fromJson reads both from one object.
      HypeTrainParticipationImpl_ResponseAdapter.HypeTrainParticipation.toJson(writer,
          customScalarAdapters, value.hypeTrainParticipation)
    }
  }

  object User : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.User> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as in Participation, so the conductor user fragment parses this
      // whole object from its start.
      reader.rewind()
      val hypeTrainConductorUser =
          HypeTrainConductorUserImpl_ResponseAdapter.HypeTrainConductorUser.fromJson(reader,
              customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.User(
        __typename = __typename!!,
        hypeTrainConductorUser = hypeTrainConductorUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductor.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields next to __typename, inside the one object that obj(true)
      // opened.
      HypeTrainConductorUserImpl_ResponseAdapter.HypeTrainConductorUser.toJson(writer,
          customScalarAdapters, value.hypeTrainConductorUser)
    }
  }
}
