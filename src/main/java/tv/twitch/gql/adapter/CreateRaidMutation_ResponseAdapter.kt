/*
 * Converts the createRaid mutation response between JSON and CreateRaidMutation models. Data holds
 * an optional CreateRaid payload, which holds an optional Error with a required code and optional
 * Notices with two required flags. Each fromJson collects its keys through a selectName loop and
 * builds the model once the object's names run out. Each toJson writes every key in list order,
 * including nulls. Required fields are checked with !! after the loop, so a missing key surfaces
 * as NullPointerException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateRaidMutation
import tv.twitch.gql.type.CreateRaidErrorCode
import tv.twitch.gql.type.adapter.CreateRaidErrorCode_ResponseAdapter

object CreateRaidMutation_ResponseAdapter {
  object Data : Adapter<CreateRaidMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createRaid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidMutation.Data {
      var _createRaid: CreateRaidMutation.CreateRaid? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the payload's braces, and nullable() passes a JSON null through as a
          // null field.
          0 -> _createRaid = CreateRaid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both an absent and a null "createRaid" give Data with a null createRaid.
      return CreateRaidMutation.Data(
        createRaid = _createRaid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaidMutation.Data) {
      writer.name("createRaid")
      CreateRaid.obj().nullable().toJson(writer, customScalarAdapters, value.createRaid)
    }
  }

  object CreateRaid : Adapter<CreateRaidMutation.CreateRaid> {
    /**
     * selectName answers 0 for "error" and 1 for "notices", while the keys may arrive in either
     * order in the JSON.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "notices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidMutation.CreateRaid {
      var _error: CreateRaidMutation.Error? = null
      var _notices: CreateRaidMutation.Notices? = null
      // The loop ends through else when selectName returns -1, meaning the object has no more
      // names.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent "error" leaves the field null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _notices = Notices.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Error and notices are kept side by side, so a response may carry either, both or neither.
      return CreateRaidMutation.CreateRaid(
        error = _error,
        notices = _notices
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaidMutation.CreateRaid) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("notices")
      Notices.obj().nullable().toJson(writer, customScalarAdapters, value.notices)
    }
  }

  object Error : Adapter<CreateRaidMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidMutation.Error {
      var _code: CreateRaidErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = CreateRaidErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A present error object must contain "code"; otherwise !! throws NullPointerException.
      return CreateRaidMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaidMutation.Error) {
      writer.name("code")
      CreateRaidErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Notices : Adapter<CreateRaidMutation.Notices> {
    private val RESPONSE_NAMES: List<String> = listOf("isMature", "hasRestrictedChat")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRaidMutation.Notices {
      var _isMature: Boolean? = null
      var _hasRestrictedChat: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a non-null JSON boolean, so notices need both flags present and
          // non-null.
          0 -> _isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasRestrictedChat = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"isMature": true} alone leaves _hasRestrictedChat null, so its !! throws and the
      // whole response fails to parse.
      return CreateRaidMutation.Notices(
        isMature = _isMature!!,
        hasRestrictedChat = _hasRestrictedChat!!
      )
    }

    /**
     * Both flags are always written, in list order, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRaidMutation.Notices) {
      writer.name("isMature")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
      writer.name("hasRestrictedChat")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasRestrictedChat)
    }
  }
}

