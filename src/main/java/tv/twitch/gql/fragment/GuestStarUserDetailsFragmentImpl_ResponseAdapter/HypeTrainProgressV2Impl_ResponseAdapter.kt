/*
 * Converts HypeTrainProgressV2 values to and from JSON. On reading, the outer adapter matches
 * field names in whatever order they arrive, collects each into a nullable local and builds the
 * value once no known name remains. The nested level object is handed to Level, which reads
 * __typename, rewinds, and passes the same object to HypeTrainLevelImpl_ResponseAdapter for the
 * fragment's fields. On writing, fields are emitted in a fixed order that mirrors the read side.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainAllTimeHighState
import tv.twitch.gql.type.adapter.HypeTrainAllTimeHighState_ResponseAdapter

object HypeTrainProgressV2Impl_ResponseAdapter {
  object HypeTrainProgressV2 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2> {
    /**
     * The order matters because selectName returns the index of the matched name, and fromJson's
     * when branches map indexes 0..5 to fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "level",
        "goal",
        "progression",
        "total",
        "remainingSeconds",
        "allTimeHighState"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2 {
      var _level: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2.Level? = null
      var _goal: Int? = null
      var _progression: Int? = null
      var _total: Int? = null
      var _remainingSeconds: Int? = null
      var _allTimeHighState: HypeTrainAllTimeHighState? = null
      // Any index other than 0..5 ends the loop. A name that appears twice simply overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj(true) wrapper reads the nested object in buffered form, which is what allows
          // Level to call rewind on it.
          0 -> _level = Level.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _goal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _progression = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _remainingSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _allTimeHighState =
              HypeTrainAllTimeHighState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required. If any field was missing from the JSON, its local is still null
      // and the !! throws, so the value is never built.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2(
        level = _level!!,
        goal = _goal!!,
        progression = _progression!!,
        total = _total!!,
        remainingSeconds = _remainingSeconds!!,
        allTimeHighState = _allTimeHighState!!
      )
    }

    override
        fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2,
    ) {
      // Writes the same six fields in the same order as RESPONSE_NAMES, so output read back
      // through fromJson matches field for field.
      writer.name("level")
      Level.obj(true).toJson(writer, customScalarAdapters, value.level)
      writer.name("goal")
      IntAdapter.toJson(writer, customScalarAdapters, value.goal)
      writer.name("progression")
      IntAdapter.toJson(writer, customScalarAdapters, value.progression)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("remainingSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.remainingSeconds)
      writer.name("allTimeHighState")
      HypeTrainAllTimeHighState_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.allTimeHighState)
    }
  }

  /**
   * Builds a Level from its __typename plus the fields of the HypeTrainLevel fragment, all read
   * from one JSON object.
   */
  object Level : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2.Level> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2.Level {
      var _operationName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _operationName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the object so the fragment adapter also sees __typename
      // and any fields the loop skipped. Without it, the fragment would start reading after the
      // fields already consumed.
      reader.rewind()
      val hypeTrainLevel = HypeTrainLevelImpl_ResponseAdapter.HypeTrainLevel.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2.Level(
        __typename = _operationName!!,
        hypeTrainLevel = hypeTrainLevel
      )
    }

    override
        fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainProgressV2.Level,
    ) {
      // The fragment adapter writes its fields into this same object right after __typename, with
      // no nested object of their own.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HypeTrainLevelImpl_ResponseAdapter.HypeTrainLevel.toJson(writer, customScalarAdapters,
          value.hypeTrainLevel)
    }
  }
}
