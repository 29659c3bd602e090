/*
 * Converts the JSON response of PublishClipMutation into its models and back: Data holds an
 * optional publishClip, which holds an optional error, which holds an optional message. Each
 * fromJson loops over selectName, stores the field whose index matches, and stops once no listed
 * field remains. Every field is nullable, so a missing or null value leaves the property null
 * instead of throwing. Each toJson writes its one field by name inside an object that the caller's
 * obj() wrapper opens.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PublishClipMutation

object PublishClipMutation_ResponseAdapter {
  object Data : Adapter<PublishClipMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("publishClip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishClipMutation.Data {
      var _publishClip: PublishClipMutation.PublishClip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null publishClip into null without calling the PublishClip
          // adapter.
          0 -> _publishClip = PublishClip.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PublishClipMutation.Data(
        publishClip = _publishClip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishClipMutation.Data) {
      writer.name("publishClip")
      PublishClip.obj().nullable().toJson(writer, customScalarAdapters, value.publishClip)
    }
  }

  object PublishClip : Adapter<PublishClipMutation.PublishClip> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishClipMutation.PublishClip {
      var _error: PublishClipMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the start and end of the nested error object, so Error.fromJson sees
          // only its fields.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PublishClipMutation.PublishClip(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishClipMutation.PublishClip) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<PublishClipMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublishClipMutation.Error {
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PublishClipMutation.Error(
        message = _message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublishClipMutation.Error) {
      writer.name("message")
      // A null message is written as an explicit JSON null, so the name is never left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}

