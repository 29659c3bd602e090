/*
 * Reads and writes the JSON for TimeBasedDropSelfEdgeFragment and its nested Self object. The
 * outer adapter looks only for the self field and passes that value to the Self adapter wrapped by
 * obj(), which handles the nested object's braces. The Self adapter then fills its five fields by
 * name. Writing follows the same path in reverse, naming each field before its value.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter {

  /**
   * This adapter has the same name as the data class, so inside it the data types are written with
   * their full package.
   */
  object TimeBasedDropSelfEdgeFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "self"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment {
      var self: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // self is a nested JSON object, so the Self adapter is reached through obj() instead of
          // being called directly. Called directly, Self.fromJson would start reading names before
          // the nested object is opened.
          0 -> self =
              TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.Self.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without a self field leaves the local null, and the !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment(
        self = self!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment
    ) {
      writer.name("self")
      TimeBasedDropSelfEdgeFragmentImpl_ResponseAdapter.Self.obj().toJson(writer,
          customScalarAdapters, value.self)
    }
  }

  object Self :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.Self> {
    /**
     * The branches in fromJson match on each name's index in this list, so reordering the list
     * means reordering those branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "currentMinutesWatched",
      "currentSubs",
      "hasPreconditionsMet",
      "isClaimed",
      "dropInstanceID"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.Self {
      var currentMinutesWatched: Int? = null
      var currentSubs: Int? = null
      var hasPreconditionsMet: Boolean? = null
      var isClaimed: Boolean? = null
      var dropInstanceID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentMinutesWatched = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentSubs = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasPreconditionsMet = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> isClaimed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // dropInstanceID is the only field read with a nullable adapter, so a JSON null here
          // stays null. The other four fields pass through !! below.
          4 -> dropInstanceID =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If currentMinutesWatched, currentSubs, hasPreconditionsMet or isClaimed is absent, its !!
      // throws. A missing dropInstanceID simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.Self(
        currentMinutesWatched = currentMinutesWatched!!,
        currentSubs = currentSubs!!,
        hasPreconditionsMet = hasPreconditionsMet!!,
        isClaimed = isClaimed!!,
        dropInstanceID = dropInstanceID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment.Self
    ) {
      writer.name("currentMinutesWatched")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentMinutesWatched)
      writer.name("currentSubs")
      IntAdapter.toJson(writer, customScalarAdapters, value.currentSubs)
      writer.name("hasPreconditionsMet")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreconditionsMet)
      writer.name("isClaimed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isClaimed)
      // The nullable adapter lets a null dropInstanceID be written as a JSON null instead of
      // failing.
      writer.name("dropInstanceID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dropInstanceID)
    }
  }
}
