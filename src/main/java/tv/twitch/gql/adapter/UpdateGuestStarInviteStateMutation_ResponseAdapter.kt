/*
 * Decodes and re-encodes the UpdateGuestStarInviteStateMutation response, whose only payload is an
 * optional error carrying a required code. Data reads the nullable updateGuestStarInviteState
 * object, that object reads a nullable error, and Error reads its code through the error-code enum
 * adapter. Each fromJson loops over selectName matches against its RESPONSE_NAMES list and breaks
 * on any other result, then constructs the model; toJson writes the same keys in the same nesting.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateGuestStarInviteStateMutation
import tv.twitch.gql.type.UpdateGuestStarInviteStateErrorCode
import tv.twitch.gql.type.adapter.UpdateGuestStarInviteStateErrorCode_ResponseAdapter

object UpdateGuestStarInviteStateMutation_ResponseAdapter {
  object Data : Adapter<UpdateGuestStarInviteStateMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateGuestStarInviteState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestStarInviteStateMutation.Data {
      var _updateGuestStarInviteState: UpdateGuestStarInviteStateMutation.UpdateGuestStarInviteState? = null
      // A null or missing updateGuestStarInviteState both yield Data(null), so the result cannot
      // tell those two cases apart.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateGuestStarInviteState = UpdateGuestStarInviteState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateGuestStarInviteStateMutation.Data(
        updateGuestStarInviteState = _updateGuestStarInviteState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestStarInviteStateMutation.Data) {
      writer.name("updateGuestStarInviteState")
      UpdateGuestStarInviteState.obj().nullable().toJson(writer, customScalarAdapters, value.updateGuestStarInviteState)
    }
  }

  object UpdateGuestStarInviteState : Adapter<UpdateGuestStarInviteStateMutation.UpdateGuestStarInviteState> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestStarInviteStateMutation.UpdateGuestStarInviteState {
      var _error: UpdateGuestStarInviteStateMutation.Error? = null
      // A payload such as {"error":null} produces UpdateGuestStarInviteState(error = null); a
      // missing error key gives the same result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateGuestStarInviteStateMutation.UpdateGuestStarInviteState(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestStarInviteStateMutation.UpdateGuestStarInviteState) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UpdateGuestStarInviteStateMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateGuestStarInviteStateMutation.Error {
      var _code: UpdateGuestStarInviteStateErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter converts the code value; it is not wrapped in nullable(), unlike the
          // error object above.
          0 -> _code = UpdateGuestStarInviteStateErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the code key never appears, _code!! throws NullPointerException, so an error object
      // must name its code.
      return UpdateGuestStarInviteStateMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestStarInviteStateMutation.Error) {
      // code is written without a null branch since the model field is non-null.
      writer.name("code")
      UpdateGuestStarInviteStateErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

