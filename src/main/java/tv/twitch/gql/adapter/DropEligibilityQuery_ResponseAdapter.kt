/*
 * Converts the JSON response of the drop eligibility query to and from its Kotlin data objects.
 * Data holds an optional dropEligibility object. That object has five required fields: two
 * scalars, a status enum read by its own adapter, and the nested drop and dropType objects.
 * dropType in turn holds a campaign. Each fromJson gathers fields in a selectName loop, then
 * builds the object. Each toJson writes the keys in RESPONSE_NAMES order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DropEligibilityQuery
import tv.twitch.gql.type.DropInstanceEligibilityStatus
import tv.twitch.gql.type.adapter.DropInstanceEligibilityStatus_ResponseAdapter

object DropEligibilityQuery_ResponseAdapter {
  object Data : Adapter<DropEligibilityQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dropEligibility")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery.Data {
      var _dropEligibility: DropEligibilityQuery.DropEligibility? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // dropEligibility is the only nullable object in this response; a JSON null or a missing
          // key leaves it null.
          0 -> _dropEligibility = DropEligibility.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DropEligibilityQuery.Data(
        dropEligibility = _dropEligibility
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery.Data) {
      writer.name("dropEligibility")
      DropEligibility.obj().nullable().toJson(writer, customScalarAdapters, value.dropEligibility)
    }
  }

  object DropEligibility : Adapter<DropEligibilityQuery.DropEligibility> {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. Reordering this list without changing the branch numbers would send
     * values to the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dropInstanceID", "status", "claimSecondsRemaining", "drop", "dropType")

    /**
     * For example,
     * {"dropInstanceID":"a","status":…,"claimSecondsRemaining":30,"drop":{"id":"d"},"dropType":{"campaign":{"id":"c"}}}
     * fills all five variables, with claimSecondsRemaining = 30.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery.DropEligibility {
      var _dropInstanceID: String? = null
      var _status: DropInstanceEligibilityStatus? = null
      var _claimSecondsRemaining: Int? = null
      var _drop: DropEligibilityQuery.Drop? = null
      var _dropType: DropEligibilityQuery.DropType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dropInstanceID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = DropInstanceEligibilityStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _claimSecondsRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
          // Drop and dropType use obj() without nullable(), so they are expected to be objects,
          // not null.
          3 -> _drop = Drop.obj().fromJson(reader, customScalarAdapters)
          4 -> _dropType = DropType.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is required. If any one of the five keys is missing, its !! throws a
      // NullPointerException and no DropEligibility is returned.
      return DropEligibilityQuery.DropEligibility(
        dropInstanceID = _dropInstanceID!!,
        status = _status!!,
        claimSecondsRemaining = _claimSecondsRemaining!!,
        drop = _drop!!,
        dropType = _dropType!!
      )
    }

    /**
     * The fields are written in the same order as RESPONSE_NAMES, and none of them is written as
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery.DropEligibility) {
      writer.name("dropInstanceID")
      StringAdapter.toJson(writer, customScalarAdapters, value.dropInstanceID)
      writer.name("status")
      DropInstanceEligibilityStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("claimSecondsRemaining")
      IntAdapter.toJson(writer, customScalarAdapters, value.claimSecondsRemaining)
      writer.name("drop")
      Drop.obj().toJson(writer, customScalarAdapters, value.drop)
      writer.name("dropType")
      DropType.obj().toJson(writer, customScalarAdapters, value.dropType)
    }
  }

  object Drop : Adapter<DropEligibilityQuery.Drop> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery.Drop {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A Drop without an id key fails here with a NullPointerException.
      return DropEligibilityQuery.Drop(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery.Drop) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object DropType : Adapter<DropEligibilityQuery.DropType> {
    private val RESPONSE_NAMES: List<String> = listOf("campaign")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery.DropType {
      var _campaign: DropEligibilityQuery.Campaign? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _campaign = Campaign.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // campaign is required, so a DropType is only built when the nested campaign object was
      // read.
      return DropEligibilityQuery.DropType(
        campaign = _campaign!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery.DropType) {
      writer.name("campaign")
      Campaign.obj().toJson(writer, customScalarAdapters, value.campaign)
    }
  }

  object Campaign : Adapter<DropEligibilityQuery.Campaign> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Campaign reads the same single id field as Drop, in the same way. Its result goes into
     * DropType.campaign.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DropEligibilityQuery.Campaign {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id makes the !! throw. That failure also stops the enclosing DropType and
      // DropEligibility reads.
      return DropEligibilityQuery.Campaign(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DropEligibilityQuery.Campaign) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

