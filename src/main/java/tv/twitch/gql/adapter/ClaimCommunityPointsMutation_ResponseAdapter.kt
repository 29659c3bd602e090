/*
 * Parses and writes the JSON response of ClaimCommunityPointsMutation. The root holds an optional
 * claimCommunityPoints result, which carries an optional claim and an optional error side by side.
 * The adapter accepts either, both or neither of the two. A claim requires its id, both point
 * totals and a list of multipliers. Each multiplier requires a factor and a reason code decoded by
 * an enum adapter. Writing emits every key in RESPONSE_NAMES order and writes JSON null for
 * optional objects that are null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClaimCommunityPointsMutation
import tv.twitch.gql.type.ClaimCommunityPointsErrorCode
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.adapter.ClaimCommunityPointsErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.CommunityPointsMultiplierReason_ResponseAdapter

object ClaimCommunityPointsMutation_ResponseAdapter {
  object Data : Adapter<ClaimCommunityPointsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("claimCommunityPoints")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation.Data {
      var _claimCommunityPoints: ClaimCommunityPointsMutation.ClaimCommunityPoints? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null claimCommunityPoints gives Data with that field null, without
          // throwing.
          0 -> _claimCommunityPoints = ClaimCommunityPoints.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClaimCommunityPointsMutation.Data(
        claimCommunityPoints = _claimCommunityPoints
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation.Data) {
      writer.name("claimCommunityPoints")
      ClaimCommunityPoints.obj().nullable().toJson(writer, customScalarAdapters, value.claimCommunityPoints)
    }
  }

  object ClaimCommunityPoints : Adapter<ClaimCommunityPointsMutation.ClaimCommunityPoints> {
    private val RESPONSE_NAMES: List<String> = listOf("claim", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation.ClaimCommunityPoints {
      var _claim: ClaimCommunityPointsMutation.Claim? = null
      var _error: ClaimCommunityPointsMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _claim = Claim.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Neither claim nor error is required, so a response where both are null or absent still
      // produces a ClaimCommunityPoints with both fields null.
      return ClaimCommunityPointsMutation.ClaimCommunityPoints(
        claim = _claim,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation.ClaimCommunityPoints) {
      writer.name("claim")
      Claim.obj().nullable().toJson(writer, customScalarAdapters, value.claim)
      // error is written even when null, so the output always carries both the claim and error
      // keys.
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Claim : Adapter<ClaimCommunityPointsMutation.Claim> {
    /**
     * The branch indices 0 to 3 in fromJson follow this order. For example, "pointsEarnedTotal"
     * selects branch 2 and "pointsEarnedBaseline" selects branch 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "multipliers", "pointsEarnedTotal", "pointsEarnedBaseline")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation.Claim {
      var _id: String? = null
      var _multipliers: List<ClaimCommunityPointsMutation.Multiplier>? = null
      var _pointsEarnedTotal: Int? = null
      var _pointsEarnedBaseline: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // multipliers must be a JSON array of non-null objects. An empty array is accepted and
          // gives an empty list.
          1 -> _multipliers = Multiplier.obj().list().fromJson(reader, customScalarAdapters)
          2 -> _pointsEarnedTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pointsEarnedBaseline = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four fields are required, so any key missing from the claim object makes its !! throw
      // NullPointerException.
      return ClaimCommunityPointsMutation.Claim(
        id = _id!!,
        multipliers = _multipliers!!,
        pointsEarnedTotal = _pointsEarnedTotal!!,
        pointsEarnedBaseline = _pointsEarnedBaseline!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation.Claim) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("multipliers")
      Multiplier.obj().list().toJson(writer, customScalarAdapters, value.multipliers)
      writer.name("pointsEarnedTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarnedTotal)
      writer.name("pointsEarnedBaseline")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarnedBaseline)
    }
  }

  object Multiplier : Adapter<ClaimCommunityPointsMutation.Multiplier> {
    private val RESPONSE_NAMES: List<String> = listOf("factor", "reasonCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation.Multiplier {
      var _factor: Double? = null
      var _reasonCode: CommunityPointsMultiplierReason? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // factor is read as a Double, so a whole number such as 2 in the JSON becomes 2.0.
          0 -> _factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The reason code goes through its enum adapter without nullable(), so a JSON null here
          // is not turned into a Kotlin null.
          1 -> _reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both factor and reasonCode are required, and a missing key throws at its !!.
      return ClaimCommunityPointsMutation.Multiplier(
        factor = _factor!!,
        reasonCode = _reasonCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation.Multiplier) {
      writer.name("factor")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
      writer.name("reasonCode")
      CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reasonCode)
    }
  }

  object Error : Adapter<ClaimCommunityPointsMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimCommunityPointsMutation.Error {
      var _code: ClaimCommunityPointsErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is wrapped in nullable(), so a JSON null gives a null code, and an absent key
          // also leaves it null.
          0 -> _code = ClaimCommunityPointsErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClaimCommunityPointsMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimCommunityPointsMutation.Error) {
      writer.name("code")
      // A null code is written as an explicit JSON null rather than omitted.
      ClaimCommunityPointsErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

