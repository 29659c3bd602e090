/*
 * Converts a hype train difficulty setting to and from JSON, along with each entry of its levels
 * list. fromJson accepts the three fields in any order and builds the object only after the reader
 * moves past the known names. toJson writes the same three names in a fixed order. Each level goes
 * through a buffered object wrapper, so Level can read the type name first and then rewind that
 * object for the level adapter.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainDifficulty
import tv.twitch.gql.type.adapter.HypeTrainDifficulty_ResponseAdapter

object HypeTrainDifficultySettingV2Impl_ResponseAdapter {
  object HypeTrainDifficultySettingV2 :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2> {
    /**
     * selectName returns an index into this list, and the when branches below match that index as
     * 0, 1 and 2, so the order here matters.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "difficulty",
      "maxLevel",
      "levels"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2 {
      // These locals stay null until their key appears, so a missing difficulty or levels fails at
      // the !! below with a NullPointerException, while a missing maxLevel simply stays null.
      var _difficulty: HypeTrainDifficulty? = null
      var _maxLevel: Int? = null
      var _levels: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2.Level>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _difficulty = HypeTrainDifficulty_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _maxLevel = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element, which lets Level.fromJson call rewind on it.
          2 -> _levels = Level.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2(
        difficulty = _difficulty!!,
        maxLevel = _maxLevel,
        levels = _levels!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2
    ) {
      writer.name("difficulty")
      HypeTrainDifficulty_ResponseAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("maxLevel")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxLevel)
      writer.name("levels")
      Level.obj(true).list().toJson(writer, customScalarAdapters, value.levels)
    }
  }

  object Level : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2.Level> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2.Level {
      var _typename: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only __typename has been read so far, and rewinding moves the reader back to the start of
      // the buffered element so the level adapter can read the whole object, including fields
      // skipped above.
      reader.rewind()
      val hypeTrainLevel =
          HypeTrainLevelImpl_ResponseAdapter.HypeTrainLevel.fromJson(reader, customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2.Level(
        __typename = _typename!!,
        hypeTrainLevel = hypeTrainLevel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainDifficultySettingV2.Level
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The level adapter writes its fields into the same object right after __typename, with no
      // nested name.
      HypeTrainLevelImpl_ResponseAdapter.HypeTrainLevel.toJson(writer, customScalarAdapters,
          value.hypeTrainLevel)
    }
  }
}
