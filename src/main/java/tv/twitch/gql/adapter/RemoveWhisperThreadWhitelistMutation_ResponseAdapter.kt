/*
 * Reads and writes the RemoveWhisperThreadWhitelistMutation response: Data holds a nullable
 * updateWhisperThread, which must hold a thread, which must hold a string id. Each fromJson loops
 * on selectName for its one key and builds the model after the loop. Each toJson writes the same
 * key. The two inner levels are required, so a missing thread or id makes reading fail instead of
 * producing nulls.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveWhisperThreadWhitelistMutation

object RemoveWhisperThreadWhitelistMutation_ResponseAdapter {
  object Data : Adapter<RemoveWhisperThreadWhitelistMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateWhisperThread")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveWhisperThreadWhitelistMutation.Data {
      var _updateWhisperThread: RemoveWhisperThreadWhitelistMutation.UpdateWhisperThread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() makes a JSON null here come through as updateWhisperThread = null.
          0 -> _updateWhisperThread = UpdateWhisperThread.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveWhisperThreadWhitelistMutation.Data(
        updateWhisperThread = _updateWhisperThread
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveWhisperThreadWhitelistMutation.Data) {
      writer.name("updateWhisperThread")
      UpdateWhisperThread.obj().nullable().toJson(writer, customScalarAdapters, value.updateWhisperThread)
    }
  }

  object UpdateWhisperThread : Adapter<RemoveWhisperThreadWhitelistMutation.UpdateWhisperThread> {
    private val RESPONSE_NAMES: List<String> = listOf("thread")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveWhisperThreadWhitelistMutation.UpdateWhisperThread {
      var _thread: RemoveWhisperThreadWhitelistMutation.Thread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // thread is read with obj() but without nullable(), and _thread!! below throws if the
          // key was absent. A present updateWhisperThread therefore always carries a thread.
          0 -> _thread = Thread.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveWhisperThreadWhitelistMutation.UpdateWhisperThread(
        thread = _thread!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveWhisperThreadWhitelistMutation.UpdateWhisperThread) {
      writer.name("thread")
      Thread.obj().toJson(writer, customScalarAdapters, value.thread)
    }
  }

  object Thread : Adapter<RemoveWhisperThreadWhitelistMutation.Thread> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveWhisperThreadWhitelistMutation.Thread {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when the thread object had no id key.
      return RemoveWhisperThreadWhitelistMutation.Thread(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveWhisperThreadWhitelistMutation.Thread) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

