/*
 * Converts the JSON response of AutohostRecommendationsQuery into its Kotlin model and back.
 * Data.fromJson reads currentUser through CurrentUser, which reads the hostRecommendations array
 * one element at a time through HostRecommendation. Each element reads its __typename, rewinds,
 * and hands the same object to the channel fragment adapter. toJson walks the same chain, writing
 * each field name before its value. The adapters keep no state beyond their constant
 * RESPONSE_NAMES lists.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AutohostRecommendationsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragmentImpl_ResponseAdapter
object AutohostRecommendationsQuery_ResponseAdapter {
  object Data : Adapter<AutohostRecommendationsQuery.Data> {
    /**
     * Field names accepted in the response. A name's position in this list is the index that
     * selectName returns and that the when branch matches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostRecommendationsQuery.Data {
      var _currentUser: AutohostRecommendationsQuery.CurrentUser? = null
      // Reads fields until selectName reports no further name from RESPONSE_NAMES. A missing
      // currentUser leaves the value null rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutohostRecommendationsQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostRecommendationsQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<AutohostRecommendationsQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("hostRecommendations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostRecommendationsQuery.CurrentUser {
      var _hostRecommendations: List<AutohostRecommendationsQuery.HostRecommendation?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element object so that the rewind inside
          // HostRecommendation.fromJson can reread it. The list as a whole may be JSON null, and
          // so may each element.
          0 -> _hostRecommendations = HostRecommendation.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AutohostRecommendationsQuery.CurrentUser(
        hostRecommendations = _hostRecommendations
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostRecommendationsQuery.CurrentUser) {
      writer.name("hostRecommendations")
      HostRecommendation.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.hostRecommendations)
    }
  }

  object HostRecommendation : Adapter<AutohostRecommendationsQuery.HostRecommendation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutohostRecommendationsQuery.HostRecommendation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered object, so the fragment adapter reads the
      // whole object from its first field, including the fields the loop above did not match.
      reader.rewind()
      val _autohostChannelFragment = AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.fromJson(reader, customScalarAdapters)

      // A response object without __typename throws NullPointerException here, after the fragment
      // has already been read.
      return AutohostRecommendationsQuery.HostRecommendation(
        __typename = __typename!!,
        autohostChannelFragment = _autohostChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutohostRecommendationsQuery.HostRecommendation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename, not as a
      // nested object of its own.
      AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.toJson(writer, customScalarAdapters, value.autohostChannelFragment)
    }
  }
}

