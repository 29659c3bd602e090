/*
 * Converts the RecordAdEventMutation response into nested Data, RecordAdEvent and Error objects
 * and writes them back, with one adapter object per level. Data hands its recordAdEvent field to
 * RecordAdEvent, which hands error to Error, which passes code to the enum adapter
 * RecordAdEventErrorCode_ResponseAdapter. Each fromJson reads only field values. Each nested
 * adapter is called through obj(), and that wrapper supplies the surrounding object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RecordAdEventMutation
import tv.twitch.gql.type.RecordAdEventErrorCode
import tv.twitch.gql.type.adapter.RecordAdEventErrorCode_ResponseAdapter

object RecordAdEventMutation_ResponseAdapter {
  object Data : Adapter<RecordAdEventMutation.Data> {
    /**
     * The position of each name in this list is the number matched by the when branches in
     * fromJson, so the list and the branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("recordAdEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventMutation.Data {
      var _recordAdEvent: RecordAdEventMutation.RecordAdEvent? = null
      // Reads field names until selectName returns none of the listed indexes. A field sent twice
      // keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper turns a JSON null into a null recordAdEvent, and an absent key
          // also leaves it null.
          0 -> _recordAdEvent = RecordAdEvent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecordAdEventMutation.Data(
        recordAdEvent = _recordAdEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAdEventMutation.Data) {
      // The key is written even when recordAdEvent is null, as a JSON null.
      writer.name("recordAdEvent")
      RecordAdEvent.obj().nullable().toJson(writer, customScalarAdapters, value.recordAdEvent)
    }
  }

  object RecordAdEvent : Adapter<RecordAdEventMutation.RecordAdEvent> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventMutation.RecordAdEvent {
      var _error: RecordAdEventMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecordAdEventMutation.RecordAdEvent(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAdEventMutation.RecordAdEvent) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RecordAdEventMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordAdEventMutation.Error {
      var _code: RecordAdEventErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = RecordAdEventErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required here, unlike the two nullable levels above, so an error object without
      // code throws NullPointerException.
      return RecordAdEventMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordAdEventMutation.Error) {
      writer.name("code")
      RecordAdEventErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

