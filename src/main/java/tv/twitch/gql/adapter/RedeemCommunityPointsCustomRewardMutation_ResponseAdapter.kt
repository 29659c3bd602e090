/*
 * Converts the RedeemCommunityPointsCustomRewardMutation response into Data,
 * RedeemCommunityPointsCustomReward, Redemption and Error objects and writes them back. Data hands
 * its single field to RedeemCommunityPointsCustomReward, which reads two nullable fields,
 * redemption and error, and passes each to its own adapter. Redemption requires a string id, while
 * Error keeps a nullable enum code. Fields are read by name in any order and written in a fixed
 * order. At each call site the obj() wrapper supplies the enclosing object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RedeemCommunityPointsCustomRewardMutation
import tv.twitch.gql.type.RedeemCommunityPointsCustomRewardErrorCode
import tv.twitch.gql.type.adapter.RedeemCommunityPointsCustomRewardErrorCode_ResponseAdapter

object RedeemCommunityPointsCustomRewardMutation_ResponseAdapter {
  object Data : Adapter<RedeemCommunityPointsCustomRewardMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("redeemCommunityPointsCustomReward")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardMutation.Data {
      var _redeemCommunityPointsCustomReward: RedeemCommunityPointsCustomRewardMutation.RedeemCommunityPointsCustomReward? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key leaves the mutation result null, and no error is raised.
          0 -> _redeemCommunityPointsCustomReward = RedeemCommunityPointsCustomReward.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RedeemCommunityPointsCustomRewardMutation.Data(
        redeemCommunityPointsCustomReward = _redeemCommunityPointsCustomReward
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemCommunityPointsCustomRewardMutation.Data) {
      writer.name("redeemCommunityPointsCustomReward")
      RedeemCommunityPointsCustomReward.obj().nullable().toJson(writer, customScalarAdapters, value.redeemCommunityPointsCustomReward)
    }
  }

  object RedeemCommunityPointsCustomReward : Adapter<RedeemCommunityPointsCustomRewardMutation.RedeemCommunityPointsCustomReward> {
    /**
     * Index 0 is redemption and index 1 is error, matching the when branches below. Reordering the
     * list without the branches would swap the two fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("redemption", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardMutation.RedeemCommunityPointsCustomReward {
      var _redemption: RedeemCommunityPointsCustomRewardMutation.Redemption? = null
      var _error: RedeemCommunityPointsCustomRewardMutation.Error? = null
      while (true) {
        // For example, {"redemption":{"id":"r1"},"error":null} yields a redemption with id r1 and
        // a null error. Both fields may also be null at once, because neither is checked.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _redemption = Redemption.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RedeemCommunityPointsCustomRewardMutation.RedeemCommunityPointsCustomReward(
        redemption = _redemption,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemCommunityPointsCustomRewardMutation.RedeemCommunityPointsCustomReward) {
      // Both keys are written even when null, redemption first, so a round trip keeps explicit
      // nulls.
      writer.name("redemption")
      Redemption.obj().nullable().toJson(writer, customScalarAdapters, value.redemption)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Redemption : Adapter<RedeemCommunityPointsCustomRewardMutation.Redemption> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardMutation.Redemption {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required, so a redemption object without id throws NullPointerException here.
      return RedeemCommunityPointsCustomRewardMutation.Redemption(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemCommunityPointsCustomRewardMutation.Redemption) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Error : Adapter<RedeemCommunityPointsCustomRewardMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardMutation.Error {
      var _code: RedeemCommunityPointsCustomRewardErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike RecordAdEventMutation.Error, this enum adapter is wrapped as nullable, so a
          // JSON null or a missing code yields an Error with a null code.
          0 -> _code = RedeemCommunityPointsCustomRewardErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RedeemCommunityPointsCustomRewardMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemCommunityPointsCustomRewardMutation.Error) {
      writer.name("code")
      // The code key is written even when code is null.
      RedeemCommunityPointsCustomRewardErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

