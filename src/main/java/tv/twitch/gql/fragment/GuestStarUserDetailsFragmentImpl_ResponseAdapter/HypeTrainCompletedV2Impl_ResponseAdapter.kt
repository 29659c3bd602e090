/*
 * Converts the completed hype train payload between JSON and its Kotlin model, using a nested
 * adapter for the level object. The outer fromJson passes the "level" field to Level through obj()
 * and reads goal, progression and total as plain ints. toJson writes the same four fields back in
 * a fixed order. Both adapters are stateless singletons that hold only the field names they match.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object HypeTrainCompletedV2Impl_ResponseAdapter {
  object HypeTrainCompletedV2 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2> {
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * 0 to 3 branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "level",
        "goal",
        "progression",
        "total"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2 {
      // Each field starts as null so that a key missing from the JSON can be detected when the
      // result is built; if a key appears twice, the later value overwrites the earlier one.
      var _level: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2.Level? = null
      var _goal: Int? = null
      var _progression: Int? = null
      var _total: Int? = null
      while (true) {
        // Keys are accepted in any order, and any result other than 0 through 3 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _level = Level.obj().fromJson(reader, customScalarAdapters)
          1 -> _goal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _progression = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is required: a key that never appeared leaves its variable null, and the !!
      // throws NullPointerException here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2(
        level = _level!!,
        goal = _goal!!,
        progression = _progression!!,
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2
    ) {
      // Only names and values are written here; opening and closing the object is left to the
      // caller, as obj() does for Level.
      writer.name("level")
      Level.obj().toJson(writer, customScalarAdapters, value.level)
      writer.name("goal")
      IntAdapter.toJson(writer, customScalarAdapters, value.goal)
      writer.name("progression")
      IntAdapter.toJson(writer, customScalarAdapters, value.progression)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  object Level : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2.Level> {
    /**
     * Positions 0 and 1 pair with the id and value branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2.Level {
      var _id: String? = null
      var _value: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and value must have been read, otherwise the !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2.Level(
        id = _id!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainCompletedV2.Level
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
