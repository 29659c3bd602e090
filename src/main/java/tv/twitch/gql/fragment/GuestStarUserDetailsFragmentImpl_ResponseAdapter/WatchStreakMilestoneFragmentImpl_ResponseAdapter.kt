/*
 * Reads and writes WatchStreakMilestoneFragment as GraphQL JSON. The outer adapter fills the
 * milestone object and two Ints, all required, and hands "watchStreakMilestone" to the nested
 * WatchStreakMilestone adapter. That adapter reads only "__typename", rewinds its buffered object
 * and lets ViewerMilestoneFragmentImpl_ResponseAdapter read the milestone's fields from it. Its
 * toJson writes those fields into the same object after "__typename", so reading and writing keep
 * one flat object per milestone.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object WatchStreakMilestoneFragmentImpl_ResponseAdapter {
  object WatchStreakMilestoneFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment> {
    /**
     * Index order sets the when branches below: 0 is the milestone, 1 the threshold and 2 the
     * bonus.
     */
    val RESPONSE_NAMES: List<String> = listOf("watchStreakMilestone", "watchStreakThreshold", "watchStreakCopoBonus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment {
      var _watchStreakMilestone: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.WatchStreakMilestone? = null
      var _watchStreakThreshold: Int? = null
      var _watchStreakCopoBonus: Int? = null

      // Runs until selectName returns -1 at the end of the object; keys may arrive in any order
      // and unlisted keys are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the milestone object so WatchStreakMilestone can rewind it; there is
          // no nullable wrapper, so a JSON null here fails.
          0 -> _watchStreakMilestone = WatchStreakMilestone.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _watchStreakThreshold = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _watchStreakCopoBonus = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws NullPointerException when its key never appeared; for example, a response
      // carrying only threshold and bonus fails on watchStreakMilestone.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment(
        watchStreakMilestone = _watchStreakMilestone!!,
        watchStreakThreshold = _watchStreakThreshold!!,
        watchStreakCopoBonus = _watchStreakCopoBonus!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment
    ) {
      writer.name("watchStreakMilestone")
      WatchStreakMilestone.obj(true).toJson(writer, customScalarAdapters, value.watchStreakMilestone)
      writer.name("watchStreakThreshold")
      IntAdapter.toJson(writer, customScalarAdapters, value.watchStreakThreshold)
      writer.name("watchStreakCopoBonus")
      IntAdapter.toJson(writer, customScalarAdapters, value.watchStreakCopoBonus)
    }
  }

  /**
   * Needs a rewindable reader, which the obj(true) wrapper in the outer adapter supplies.
   */
  object WatchStreakMilestone : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.WatchStreakMilestone> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.WatchStreakMilestone {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Stops with IllegalStateException when the milestone object has no "__typename".
      check(___typename != null) { "__typename was not found" }

      // Restarts the buffered object so the fragment adapter sees all its keys, including ones the
      // loop skipped.
      reader.rewind()
      val _viewerMilestoneFragment = ViewerMilestoneFragmentImpl_ResponseAdapter.ViewerMilestoneFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.WatchStreakMilestone(
        __typename = ___typename!!,
        viewerMilestoneFragment = _viewerMilestoneFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment.WatchStreakMilestone
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow "__typename" in the same object rather than under a key of
      // their own.
      ViewerMilestoneFragmentImpl_ResponseAdapter.ViewerMilestoneFragment.toJson(writer, customScalarAdapters, value.viewerMilestoneFragment)
    }
  }
}
