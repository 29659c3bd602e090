/*
 * Converts the JSON response of ClaimDropRewardsMutation into nested model objects and back. Data
 * reads the root "claimDropRewards" object through ClaimDropRewards, which hands its "dropType"
 * object to DropType, which in turn hands "campaign" to Campaign. Each fromJson collects fields in
 * local variables inside a selectName loop and builds the model once the object ends, while toJson
 * writes the same names in fixed order. Fields on the outer two levels may be null, but the id and
 * campaign fields on the inner two levels must be present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ClaimDropRewardsMutation
import tv.twitch.gql.type.DropInstanceEligibilityStatus
import tv.twitch.gql.type.adapter.DropInstanceEligibilityStatus_ResponseAdapter

object ClaimDropRewardsMutation_ResponseAdapter {
  object Data : Adapter<ClaimDropRewardsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("claimDropRewards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimDropRewardsMutation.Data {
      var _claimDropRewards: ClaimDropRewardsMutation.ClaimDropRewards? = null
      // The loop runs until selectName reports the end of the object, so fields may arrive in any
      // order; a repeated name overwrites the value read earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or missing "claimDropRewards" leaves the field null instead of failing;
          // plain obj() without buffering is enough because ClaimDropRewards never rewinds the
          // reader.
          0 -> _claimDropRewards = ClaimDropRewards.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClaimDropRewardsMutation.Data(
        claimDropRewards = _claimDropRewards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimDropRewardsMutation.Data) {
      writer.name("claimDropRewards")
      ClaimDropRewards.obj().nullable().toJson(writer, customScalarAdapters, value.claimDropRewards)
    }
  }

  object ClaimDropRewards : Adapter<ClaimDropRewardsMutation.ClaimDropRewards> {
    /**
     * The order of this list must match the branches 0 to 3 in fromJson; for example, "status" at
     * index 1 is routed to the enum adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dropInstanceID", "status", "dropType", "isUserAccountConnected")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimDropRewardsMutation.ClaimDropRewards {
      var _dropInstanceID: String? = null
      var _status: DropInstanceEligibilityStatus? = null
      var _dropType: ClaimDropRewardsMutation.DropType? = null
      var _isUserAccountConnected: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dropInstanceID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The status is decoded as the DropInstanceEligibilityStatus enum, and nullable() turns
          // a JSON null into a null status.
          1 -> _status = DropInstanceEligibilityStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _dropType = DropType.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _isUserAccountConnected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is optional at this level, so an object with none of the four names still
      // yields a ClaimDropRewards with all fields null.
      return ClaimDropRewardsMutation.ClaimDropRewards(
        dropInstanceID = _dropInstanceID,
        status = _status,
        dropType = _dropType,
        isUserAccountConnected = _isUserAccountConnected
      )
    }

    /**
     * All four names are written even when their values are null, which emits JSON null for them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimDropRewardsMutation.ClaimDropRewards) {
      writer.name("dropInstanceID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dropInstanceID)
      writer.name("status")
      DropInstanceEligibilityStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("dropType")
      DropType.obj().nullable().toJson(writer, customScalarAdapters, value.dropType)
      writer.name("isUserAccountConnected")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUserAccountConnected)
    }
  }

  object DropType : Adapter<ClaimDropRewardsMutation.DropType> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "campaign")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimDropRewardsMutation.DropType {
      var _id: String? = null
      var _campaign: ClaimDropRewardsMutation.Campaign? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-nullable StringAdapter, so a JSON null here fails instead of giving
          // null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _campaign = Campaign.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! assertions throw a NullPointerException when the response left out "id" or
      // "campaign", because both locals start as null.
      return ClaimDropRewardsMutation.DropType(
        id = _id!!,
        campaign = _campaign!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimDropRewardsMutation.DropType) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("campaign")
      Campaign.obj().toJson(writer, customScalarAdapters, value.campaign)
    }
  }

  object Campaign : Adapter<ClaimDropRewardsMutation.Campaign> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClaimDropRewardsMutation.Campaign {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A campaign object without "id" throws here, since only the branch for index 0 ever sets
      // _id.
      return ClaimDropRewardsMutation.Campaign(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimDropRewardsMutation.Campaign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

