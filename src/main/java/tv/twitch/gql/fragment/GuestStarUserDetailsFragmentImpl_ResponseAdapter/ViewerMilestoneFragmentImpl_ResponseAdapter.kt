/*
 * Converts milestone records between JSON and the ViewerMilestoneFragment data class. fromJson
 * accepts fields in any order, collects them in nullable locals and then builds the object. toJson
 * writes all five fields back in a fixed order. Enum fields use their own type adapters, and the
 * timestamp uses whatever adapter is registered for the Time scalar.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.MilestoneCategoryType
import tv.twitch.gql.type.MilestoneShareStatusType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.MilestoneCategoryType_ResponseAdapter
import tv.twitch.gql.type.adapter.MilestoneShareStatusType_ResponseAdapter

object ViewerMilestoneFragmentImpl_ResponseAdapter {
  object ViewerMilestoneFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * depend on these positions.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "category", "value",
        "achievementTimestamp", "shareStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment {
      // Locals start as null so that fields can arrive in any order; a field that never arrives is
      // caught only when the object is built.
      var id: String? = null
      var category: MilestoneCategoryType? = null
      var `value`: String? = null
      var achievementTimestamp: String? = null
      var shareStatus: MilestoneShareStatusType? = null

      while (true) {
        // Each index from 0 to 4 reads the matching field; any other result breaks the loop, and
        // reading stops there.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> category = MilestoneCategoryType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          // Time is a custom scalar: the adapter registered for it decodes the value to a String,
          // and nullable lets a JSON null through.
          3 -> achievementTimestamp =
              customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> shareStatus = MilestoneShareStatusType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws a NullPointerException if id, category, value or shareStatus was never
      // read; only achievementTimestamp may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment(
        id = id!!,
        category = category!!,
        value = value!!,
        achievementTimestamp = achievementTimestamp,
        shareStatus = shareStatus!!
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must open and
     * close the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("category")
      MilestoneCategoryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.`value`)
      writer.name("achievementTimestamp")
      // Uses the same nullable Time adapter as fromJson, so a null timestamp is written as JSON
      // null.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer,
          customScalarAdapters, value.achievementTimestamp)

      writer.name("shareStatus")
      MilestoneShareStatusType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.shareStatus)
    }
  }
}
