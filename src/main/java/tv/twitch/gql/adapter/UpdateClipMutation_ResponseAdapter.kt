/*
 * Maps the JSON response of UpdateClipMutation to its Kotlin model through four nested adapters:
 * Data holds an optional updateClip, UpdateClip holds a required clip and an optional error, and
 * Clip and Error each read one string. Every fromJson scans the current object's keys with
 * selectName, keeping each recognized value and stopping on any other result, then builds the
 * model, using !! where a field is required. Each toJson writes the same keys back in a fixed
 * order, nesting child objects through obj().
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateClipMutation

object UpdateClipMutation_ResponseAdapter {
  object Data : Adapter<UpdateClipMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateClip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipMutation.Data {
      var _updateClip: UpdateClipMutation.UpdateClip? = null
      // Reads keys until selectName returns something other than 0; a key absent from the response
      // leaves _updateClip null, the same as an explicit JSON null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null before the nested UpdateClip adapter is
          // consulted.
          0 -> _updateClip = UpdateClip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateClipMutation.Data(
        updateClip = _updateClip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipMutation.Data) {
      writer.name("updateClip")
      UpdateClip.obj().nullable().toJson(writer, customScalarAdapters, value.updateClip)
    }
  }

  object UpdateClip : Adapter<UpdateClipMutation.UpdateClip> {
    private val RESPONSE_NAMES: List<String> = listOf("clip", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipMutation.UpdateClip {
      var _clip: UpdateClipMutation.Clip? = null
      var _error: UpdateClipMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // clip is read without nullable(), unlike error, because the model keeps it non-null.
          0 -> _clip = Clip.obj().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"clip":{"title":"t"},"error":null} this builds UpdateClip(Clip("t"), null); without a
      // clip key, _clip!! throws NullPointerException.
      return UpdateClipMutation.UpdateClip(
        clip = _clip!!,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipMutation.UpdateClip) {
      writer.name("clip")
      Clip.obj().toJson(writer, customScalarAdapters, value.clip)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Clip : Adapter<UpdateClipMutation.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipMutation.Clip {
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing title key makes _title!! throw NullPointerException, failing the whole response
      // parse.
      return UpdateClipMutation.Clip(
        title = _title!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipMutation.Clip) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Error : Adapter<UpdateClipMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateClipMutation.Error {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // message is optional, so Error(message = null) is a valid result when the key is absent
          // or null.
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateClipMutation.Error(
        message = _message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateClipMutation.Error) {
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}

