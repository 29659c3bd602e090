/*
 * Reads and writes the JSON response of the whisper-thread update mutation through three nested
 * adapters: Data, then updateWhisperThread, then thread with its whitelistedUntil timestamp. Each
 * fromJson walks the keys with selectName and stops at the first result that is not a listed
 * index. Each toJson writes the keys back in the same order. The timestamp is not parsed here; it
 * is handed to whatever adapter the CustomScalarAdapters registry holds for the Time scalar.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateWhisperThreadMutation
import tv.twitch.gql.type.Time

object UpdateWhisperThreadMutation_ResponseAdapter {
  object Data : Adapter<UpdateWhisperThreadMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperThreadMutation.Data {
      var updateWhisperThread: UpdateWhisperThreadMutation.UpdateWhisperThread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateWhisperThread = UpdateWhisperThread.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateWhisperThreadMutation.Data(
        updateWhisperThread = updateWhisperThread
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperThreadMutation.Data) {
      writer.name("updateWhisperThread")
      UpdateWhisperThread.obj().nullable().toJson(writer, customScalarAdapters, value.updateWhisperThread)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateWhisperThread")
  }

  object UpdateWhisperThread : Adapter<UpdateWhisperThreadMutation.UpdateWhisperThread> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperThreadMutation.UpdateWhisperThread {
      var thread: UpdateWhisperThreadMutation.Thread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other nested values in this file, thread uses obj() without nullable(), so
          // its value must be a JSON object, and a missing key is caught by the `!!` below.
          0 -> thread = Thread.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike updateWhisperThread and whitelistedUntil, a response without a thread key throws
      // NullPointerException here instead of yielding a null field.
      return UpdateWhisperThreadMutation.UpdateWhisperThread(
        thread = thread!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperThreadMutation.UpdateWhisperThread) {
      writer.name("thread")
      Thread.obj().toJson(writer, customScalarAdapters, value.thread)
    }

    private val RESPONSE_NAMES: List<String> = listOf("thread")
  }

  object Thread : Adapter<UpdateWhisperThreadMutation.Thread> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperThreadMutation.Thread {
      var whitelistedUntil: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Time scalar is looked up in customScalarAdapters on every call and used as a
          // String adapter. nullable() lets a JSON null through as a null whitelistedUntil.
          0 -> whitelistedUntil = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateWhisperThreadMutation.Thread(
        whitelistedUntil = whitelistedUntil
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperThreadMutation.Thread) {
      writer.name("whitelistedUntil")
      // Uses the same registry lookup as fromJson, so reading and writing agree on whatever text
      // format that adapter handles.
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.whitelistedUntil)
    }

    private val RESPONSE_NAMES: List<String> = listOf("whitelistedUntil")
  }
}
