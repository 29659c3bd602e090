/*
 * Converts event-based drop JSON to and from EventBasedDropModelFragment and its benefit edges.
 * The top-level adapter reads seven required fields, two of them through the adapter registered
 * for the Time custom scalar, and hands each benefitEdges element to BenefitEdge. BenefitEdge
 * reads __typename, rewinds, and parses the same object again with the DropBenefitEdgeFragment
 * adapter, which is why the list wraps it with obj(true).
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.Time

object EventBasedDropModelFragmentImpl_ResponseAdapter {
  /**
   * Produces an edge from its __typename and a DropBenefitEdgeFragment read from the same object;
   * a missing __typename throws at _typename!!.
   */
  object BenefitEdge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.BenefitEdge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.BenefitEdge {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding goes back to the start of this edge so that the fragment adapter sees every
      // field, including __typename, which only works on a buffered reader.
      reader.rewind()
      val dropBenefitEdgeFragment =
          DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.BenefitEdge(
        __typename = _typename!!,
        dropBenefitEdgeFragment = dropBenefitEdgeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.BenefitEdge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, with no
      // name of their own.
      DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.toJson(writer,
          customScalarAdapters, value.dropBenefitEdgeFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object EventBasedDropModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment {
      var id: String? = null
      var name: String? = null
      var claimDurationSeconds: Int? = null
      var startAt: String? = null
      var endAt: String? = null
      var missionName: String? = null
      var missionDescription: String? = null
      var benefitEdges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment.BenefitEdge>? = null
      // Each selectName index is a position in RESPONSE_NAMES, so a field named endAt gives 4 and
      // fills endAt; any result that is not a listed index stops the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> claimDurationSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          // startAt and endAt are Time custom scalars, decoded by the adapter that
          // customScalarAdapters returns for Time.type and typed here as String.
          3 -> startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          4 -> endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          5 -> missionName = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> missionDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          // Edges are buffered so BenefitEdge can rewind; the list itself may be null, but its
          // elements may not.
          7 -> benefitEdges = BenefitEdge.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every field except benefitEdges is required, so if any of them is missing from the JSON
      // its !! throws NullPointerException before the object is built.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment(
        id = id!!,
        name = name!!,
        claimDurationSeconds = claimDurationSeconds!!,
        startAt = startAt!!,
        endAt = endAt!!,
        missionName = missionName!!,
        missionDescription = missionDescription!!,
        benefitEdges = benefitEdges
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order and uses the same Time adapter for startAt and
     * endAt as fromJson; opening and closing the object is left to the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("claimDurationSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.claimDurationSeconds)
      writer.name("startAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.endAt)
      writer.name("missionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.missionName)
      writer.name("missionDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.missionDescription)
      writer.name("benefitEdges")
      BenefitEdge.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.benefitEdges)
    }

    /**
     * Positions here are the when indexes in fromJson, from id at 0 to benefitEdges at 7.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "claimDurationSeconds", "startAt",
        "endAt", "missionName", "missionDescription", "benefitEdges")
  }
}
