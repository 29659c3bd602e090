/*
 * Converts the BlockUserMutation response between JSON and its Kotlin model through three nested
 * adapters. Data reads an optional "blockUser", BlockUser reads a required "targetUser" object,
 * and TargetUser reads a required "id". Each fromJson collects keys in any order with selectName,
 * then builds the model. Each toJson writes the same keys back. A null blockUser is allowed, but
 * once it is present its target user and that user's id must both be there.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BlockUserMutation

object BlockUserMutation_ResponseAdapter {
  object Data : Adapter<BlockUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("blockUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation.Data {
      var _blockUser: BlockUserMutation.BlockUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent blockUser gives Data with blockUser = null; the mutation result is
          // then empty rather than an error.
          0 -> _blockUser = BlockUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BlockUserMutation.Data(
        blockUser = _blockUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation.Data) {
      writer.name("blockUser")
      BlockUser.obj().nullable().toJson(writer, customScalarAdapters, value.blockUser)
    }
  }

  object BlockUser : Adapter<BlockUserMutation.BlockUser> {
    private val RESPONSE_NAMES: List<String> = listOf("targetUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation.BlockUser {
      var _targetUser: BlockUserMutation.TargetUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // targetUser uses obj() without nullable(), so a JSON null here is not accepted; an
          // absent key fails later at _targetUser!!.
          0 -> _targetUser = TargetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when "targetUser" never appeared in the object.
      return BlockUserMutation.BlockUser(
        targetUser = _targetUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation.BlockUser) {
      writer.name("targetUser")
      TargetUser.obj().toJson(writer, customScalarAdapters, value.targetUser)
    }
  }

  object TargetUser : Adapter<BlockUserMutation.TargetUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BlockUserMutation.TargetUser {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required; a TargetUser object without "id" fails here.
      return BlockUserMutation.TargetUser(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BlockUserMutation.TargetUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

