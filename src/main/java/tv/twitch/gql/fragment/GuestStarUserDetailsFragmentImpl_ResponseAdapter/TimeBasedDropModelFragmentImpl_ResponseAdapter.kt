/*
 * Converts one drop's JSON object to its model and back, including a list of precondition drops
 * and a list of benefit edges. The top-level adapter reads fields in any order and hands nested
 * objects to the PreconditionDrop and BenefitEdge adapters through obj, list and nullable
 * wrappers. Each benefit edge is buffered so its fields can be read twice: once here for
 * __typename, and again by DropBenefitEdgeFragmentImpl_ResponseAdapter. toJson writes the same
 * field names with the same adapters in a fixed order.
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

object TimeBasedDropModelFragmentImpl_ResponseAdapter {
  object TimeBasedDropModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment> {
    /**
     * Each name's position in this list is its branch number in fromJson's when. Reordering or
     * inserting a name without renumbering the branches would send values into the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "requiredMinutesWatched", "requiredSubs", "startAt", "endAt", "preconditionDrops", "benefitEdges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment {
      var _id: String? = null
      var _name: String? = null
      var _requiredMinutesWatched: Int? = null
      var _requiredSubs: Int? = null
      var _startAt: String? = null
      var _endAt: String? = null
      var _preconditionDrops: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.PreconditionDrop>? = null
      var _benefitEdges: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.BenefitEdge>? = null

      // Fields may arrive in any order, and each is stored by its index. A name repeated in the
      // input overwrites the earlier value. Any selectName result other than 0 to 7 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _requiredMinutesWatched = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _requiredSubs = IntAdapter.fromJson(reader, customScalarAdapters)
          // startAt and endAt go through whatever adapter customScalarAdapters returns for the
          // Time scalar, typed here as String. The model therefore holds the value that adapter
          // produces.
          4 -> _startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          5 -> _endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null list, and list() reads each element with
          // obj(), which opens and closes the element's object around PreconditionDrop.fromJson.
          // For example, [{"id":"d1"},{"id":"d2"}] yields two drops and [] an empty list.
          6 -> _preconditionDrops = PreconditionDrop.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each edge object in memory so that BenefitEdge.fromJson can rewind
          // it and parse it a second time.
          7 -> _benefitEdges = BenefitEdge.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The six required fields use !!, so a response that omits any of them fails here with
      // NullPointerException. The two lists may stay null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment(
        id = _id!!,
        name = _name!!,
        requiredMinutesWatched = _requiredMinutesWatched!!,
        requiredSubs = _requiredSubs!!,
        startAt = _startAt!!,
        endAt = _endAt!!,
        preconditionDrops = _preconditionDrops,
        benefitEdges = _benefitEdges
      )
    }

    /**
     * Writes all eight names in a fixed order, including both lists when they are null, using the
     * same adapters as fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("requiredMinutesWatched")
      IntAdapter.toJson(writer, customScalarAdapters, value.requiredMinutesWatched)
      writer.name("requiredSubs")
      IntAdapter.toJson(writer, customScalarAdapters, value.requiredSubs)
      writer.name("startAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startAt)
      writer.name("endAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.endAt)
      writer.name("preconditionDrops")
      PreconditionDrop.obj().list().nullable().toJson(writer, customScalarAdapters, value.preconditionDrops)
      writer.name("benefitEdges")
      BenefitEdge.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.benefitEdges)
    }
  }

  /**
   * Adapter for each element of preconditionDrops, which carries only an id. An element without id
   * fails at the !! when the model is built.
   */
  object PreconditionDrop : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.PreconditionDrop> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.PreconditionDrop {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.PreconditionDrop(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.PreconditionDrop
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads __typename first, then rewinds and lets the drop benefit edge fragment adapter read the
   * same object again. One JSON object thereby fills both the typename and the embedded fragment.
   */
  object BenefitEdge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.BenefitEdge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.BenefitEdge {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when no __typename field was present.
      // It runs before the rewind, so the fragment adapter is never called for such an edge.
      check(___typename != null) { "__typename was not found" }

      // rewind returns the reader to the start of this edge object. This relies on the caller
      // wrapping the adapter with obj(true). The fragment adapter then sees every field,
      // __typename included.
      reader.rewind()
      val _dropBenefitEdgeFragment = DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.BenefitEdge(
        __typename = ___typename!!,
        dropBenefitEdgeFragment = _dropBenefitEdgeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment.BenefitEdge
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no nested
      // object of their own. This mirrors how fromJson read them from a single object.
      DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.toJson(writer, customScalarAdapters, value.dropBenefitEdgeFragment)
    }
  }
}
