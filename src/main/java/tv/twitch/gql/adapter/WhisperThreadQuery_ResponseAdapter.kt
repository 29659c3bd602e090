/*
 * Converts the JSON response of WhisperThreadQuery to and from its model, in which the thread
 * holds its __typename plus a WhisperThreadFragment that a separate fragment adapter parses. Data
 * reads the optional whisperThread through a buffered object adapter. WhisperThread reads
 * __typename, then rewinds and hands the same object to the fragment adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.WhisperThreadQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperThreadFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WhisperThreadQuery_ResponseAdapter {
  object Data : Adapter<WhisperThreadQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("whisperThread")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperThreadQuery.Data {
      var _whisperThread: WhisperThreadQuery.WhisperThread? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole whisperThread object in memory, which lets
          // WhisperThread.fromJson rewind and read it a second time; a JSON null gives a null
          // whisperThread.
          0 -> _whisperThread = WhisperThread.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return WhisperThreadQuery.Data(
        whisperThread = _whisperThread
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WhisperThreadQuery.Data,
    ) {
      writer.name("whisperThread")
      WhisperThread.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.whisperThread)
    }
  }

  object WhisperThread : Adapter<WhisperThreadQuery.WhisperThread> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperThreadQuery.WhisperThread {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Re-read the same object so the fragment adapter sees all of its fields
      reader.rewind()
      // The fragment adapter is called without obj(), so it reads fields directly at this object's
      // level rather than expecting a nested object.
      val _whisperThreadFragment = WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: if the loop never matched it, the !! throws NullPointerException.
      return WhisperThreadQuery.WhisperThread(
        __typename = _typename!!,
        whisperThreadFragment = _whisperThreadFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WhisperThreadQuery.WhisperThread,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, not under a nested
      // name, matching how fromJson reads both from one object.
      WhisperThreadFragmentImpl_ResponseAdapter.WhisperThreadFragment.toJson(writer,
          customScalarAdapters, value.whisperThreadFragment)
    }
  }
}
