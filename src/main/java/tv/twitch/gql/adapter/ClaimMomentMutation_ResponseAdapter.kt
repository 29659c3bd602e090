/*
 * Converts the ClaimMomentMutation response between JSON and model objects. Data reads the
 * nullable "claimCommunityMoment" object through ClaimCommunityMoment, which holds a nullable
 * moment and a nullable error code, and Moment reads the moment's required id. Each fromJson
 * gathers fields in locals inside a selectName loop and builds the model when the object ends, and
 * toJson writes the same names back in list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClaimMomentMutation
import tv.twitch.gql.type.ClaimCommunityMomentErrorCode
import tv.twitch.gql.type.adapter.ClaimCommunityMomentErrorCode_ResponseAdapter

object ClaimMomentMutation_ResponseAdapter {
  object Data : Adapter<ClaimMomentMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("claimCommunityMoment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimMomentMutation.Data {
      var _claimCommunityMoment: ClaimMomentMutation.ClaimCommunityMoment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _claimCommunityMoment = ClaimCommunityMoment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClaimMomentMutation.Data(
        claimCommunityMoment = _claimCommunityMoment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimMomentMutation.Data) {
      writer.name("claimCommunityMoment")
      ClaimCommunityMoment.obj().nullable().toJson(writer, customScalarAdapters, value.claimCommunityMoment)
    }
  }

  object ClaimCommunityMoment : Adapter<ClaimMomentMutation.ClaimCommunityMoment> {
    /**
     * Index 0 is "moment" and index 1 is "error"; the when branches in fromJson depend on this
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("moment", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimMomentMutation.ClaimCommunityMoment {
      var _moment: ClaimMomentMutation.Moment? = null
      var _error: ClaimCommunityMomentErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _moment = Moment.obj().nullable().fromJson(reader, customScalarAdapters)
          // The error is decoded as the ClaimCommunityMomentErrorCode enum through its response
          // adapter, and a JSON null leaves it null.
          1 -> _error = ClaimCommunityMomentErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields may come back null together, or either may be set alongside the other; the
      // adapter does not check which combination arrived.
      return ClaimMomentMutation.ClaimCommunityMoment(
        moment = _moment,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimMomentMutation.ClaimCommunityMoment) {
      writer.name("moment")
      Moment.obj().nullable().toJson(writer, customScalarAdapters, value.moment)
      writer.name("error")
      // "error" is written even when it is null, so the output always carries both names.
      ClaimCommunityMomentErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Moment : Adapter<ClaimMomentMutation.Moment> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimMomentMutation.Moment {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws a NullPointerException if the moment object had no "id", because _id starts as null
      // and only the branch for index 0 sets it.
      return ClaimMomentMutation.Moment(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimMomentMutation.Moment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

