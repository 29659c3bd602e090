/*
 * Reads and writes the offer eligibility fragment. The outer adapter takes the platform enum and a
 * nested eligibility object, and the Eligibility adapter decodes that object into its flag and
 * optional reason code. When reading, fields may appear in any order. When writing, they always
 * come out in the order of RESPONSE_NAMES.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.OfferEligibilityFragment as Model
import tv.twitch.gql.type.OfferIneligibilityReasonCode
import tv.twitch.gql.type.OfferPlatform
import tv.twitch.gql.type.adapter.OfferIneligibilityReasonCode_ResponseAdapter
import tv.twitch.gql.type.adapter.OfferPlatform_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType")
object OfferEligibilityFragmentImpl_ResponseAdapter {
  object Eligibility : Adapter<Model.Eligibility> {
    /**
     * Index 0 maps to isEligible and index 1 to reasonCode in the when below, so the list order
     * must match those cases.
     */
    private val RESPONSE_NAMES: List<String> = listOf("isEligible", "reasonCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Model.Eligibility {
      var isEligible: Boolean? = null
      var reasonCode: OfferIneligibilityReasonCode? = null
      // A repeated key overwrites the earlier value, and any other result from selectName ends the
      // loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEligible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null and a missing key both leave reasonCode null, so the two cases produce the
          // same model.
          1 -> reasonCode = OfferIneligibilityReasonCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without isEligible, the !! throws, while reasonCode may stay null.
      return Model.Eligibility(
        isEligible = isEligible!!,
        reasonCode = reasonCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Model.Eligibility,
    ) {
      writer.name("isEligible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEligible)

      writer.name("reasonCode")
      // reasonCode is written on every call, as JSON null when absent, so a response that lacked
      // the key gains an explicit null on rewrite.
      OfferIneligibilityReasonCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.reasonCode)
    }
  }

  object OfferEligibilityFragment : Adapter<Model> {
    private val RESPONSE_NAMES: List<String> = listOf("platform", "eligibility")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Model {
      var platform: OfferPlatform? = null
      var eligibility: Model.Eligibility? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> platform = OfferPlatform_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the nested adapter with the object's begin and end. Nothing here rewinds,
          // so no buffering is requested.
          1 -> eligibility = Eligibility.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both platform and eligibility are required, so a response missing either fails through !!.
      return Model(
        platform = platform!!,
        eligibility = eligibility!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Model,
    ) {
      writer.name("platform")
      OfferPlatform_ResponseAdapter.toJson(writer, customScalarAdapters, value.platform)

      writer.name("eligibility")
      Eligibility.obj().toJson(writer, customScalarAdapters, value.eligibility)
    }
  }
}
