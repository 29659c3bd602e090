/*
 * Converts the manual-trigger drop fragment between JSON and its Kotlin model in both directions.
 * The outer adapter reads six fields in any order and passes each benefit edge to the nested
 * BenefitEdge adapter. That adapter reads the type name, then rewinds so the drop benefit edge
 * fragment adapter can parse the same object again. The rewind relies on edges being read through
 * obj(true), which buffers each edge object.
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
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragment as Model
import tv.twitch.gql.type.Time

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType")
object ManualTriggerDropModelFragmentImpl_ResponseAdapter {
  object BenefitEdge : Adapter<Model.BenefitEdge> {
    /**
     * Only the type name is selected here. Other keys of the edge are skipped on this pass and
     * left to the fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Model.BenefitEdge {
      var __typename: String? = null
      // The loop stops once selectName returns anything but 0, such as at the end of the object.
      // If __typename never appears, the variable stays null and the !! below throws.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      val dropBenefitEdgeFragment = DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.fromJson(reader, customScalarAdapters)
      return Model.BenefitEdge(
        __typename = __typename!!,
        dropBenefitEdgeFragment = dropBenefitEdgeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Model.BenefitEdge,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call. The fragment adapter adds its fields into the same
      // JSON object that already holds __typename, so the caller must have begun that object, as
      // obj(true) does.
      DropBenefitEdgeFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment.toJson(writer, customScalarAdapters, value.dropBenefitEdgeFragment)
    }
  }

  object ManualTriggerDropModelFragment : Adapter<Model> {
    /**
     * Each name's position in this list is the case number matched in fromJson, so reordering
     * entries changes which field each branch fills.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "claimDurationSeconds", "startAt", "endAt", "benefitEdges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Model {
      var id: String? = null
      var name: String? = null
      var claimDurationSeconds: Int? = null
      var startAt: String? = null
      var endAt: String? = null
      var benefitEdges: List<Model.BenefitEdge>? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value. The loop
      // ends when selectName returns a value outside 0 to 5.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> claimDurationSeconds =
              IntAdapter.fromJson(reader, customScalarAdapters)
          // startAt and endAt are decoded by whatever adapter customScalarAdapters holds for the
          // Time scalar and are kept as strings.
          3 -> startAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          4 -> endAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          5 -> benefitEdges =
              BenefitEdge.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except benefitEdges is required, so a response missing any of them fails here
      // through !!.
      return Model(
        id = id!!,
        name = name!!,
        claimDurationSeconds = claimDurationSeconds!!,
        startAt = startAt!!,
        endAt = endAt!!,
        benefitEdges = benefitEdges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Model,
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

      writer.name("benefitEdges")
      BenefitEdge.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.benefitEdges)
    }
  }
}
