/*
 * Reads and writes the JSON shape of HypeTrainApproaching through nested adapters that mirror its
 * nesting: the top adapter hands each eventsRemaining element to EventsRemaining and each
 * levelOneRewards element to LevelOneReward, which in turn delegates to
 * HypeTrainRewardImpl_ResponseAdapter. Every fromJson follows one pattern: match keys against
 * RESPONSE_NAMES, hold each value in a nullable local, and build the object once selectName
 * returns no listed index. The adapters keep no state, and none of them opens or closes a JSON
 * object itself; the obj wrappers in the list chains do that.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Automatically generated from Apollo

object HypeTrainApproachingImpl_ResponseAdapter {
  object HypeTrainApproaching : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching> {
    /**
     * Each name's position is the index selectName returns, so the when branches below depend on
     * this exact order; reordering the list without the branches would store values in the wrong
     * fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
          "id", "goal", "creatorColor", "participants", "eventsRemaining", "levelOneRewards",
          "isGoldenKappaTrain"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching {
      // Each local stays null until its key is seen; a repeated key overwrites the earlier value.
      var _id: String? = null
      var _goal: Int? = null
      var _creatorColor: String? = null
      var _participants: List<String>? = null
      var _eventsRemaining: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining?>? = null
      var _levelOneRewards: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.LevelOneReward>? = null
      var _isGoldenKappaTrain: Boolean? = null
      while (true) {
        // Any result outside 0 to 6 ends reading; every required field then goes through !!, so an
        // object lacking, say, goal throws NullPointerException, while a missing eventsRemaining
        // just stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _goal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _creatorColor = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _participants = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // The last wrapper is the outermost: the field may be null, otherwise it is a list whose
          // entries may be null, each entry an object read by EventsRemaining; [null,
          // {"events":3,"secondsRemaining":40}] gives a two-item list whose first entry is null.
          4 -> _eventsRemaining = EventsRemaining.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element object so LevelOneReward.fromJson can rewind and read
          // it a second time.
          5 -> _levelOneRewards = LevelOneReward.obj(true).list().fromJson(reader, customScalarAdapters)
          6 -> _isGoldenKappaTrain = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching(
            id = _id!!,
            goal = _goal!!,
            creatorColor = _creatorColor!!,
            participants = _participants!!,
            eventsRemaining = _eventsRemaining,
            levelOneRewards = _levelOneRewards!!,
            isGoldenKappaTrain = _isGoldenKappaTrain!!
          )
        }
      }
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES, always including eventsRemaining, which
     * comes out as JSON null when the property is null; no braces are written here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("goal")
      IntAdapter.toJson(writer, customScalarAdapters, value.goal)
      writer.name("creatorColor")
      StringAdapter.toJson(writer, customScalarAdapters, value.creatorColor)
      writer.name("participants")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.participants)
      writer.name("eventsRemaining")
      EventsRemaining.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.eventsRemaining)
      writer.name("levelOneRewards")
      LevelOneReward.obj(true).list().toJson(writer, customScalarAdapters, value.levelOneRewards)
      writer.name("isGoldenKappaTrain")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGoldenKappaTrain)
    }
  }

  object EventsRemaining : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining> {
    private val RESPONSE_NAMES: List<String> = listOf(
          "events", "secondsRemaining"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining {
      var _events: Int? = null
      var _secondsRemaining: Int? = null
      // Both fields are required: if either key never appears before the loop ends, !! throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _events = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _secondsRemaining = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining(
            events = _events!!,
            secondsRemaining = _secondsRemaining!!
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.EventsRemaining
    ) {
      writer.name("events")
      IntAdapter.toJson(writer, customScalarAdapters, value.events)
      writer.name("secondsRemaining")
      IntAdapter.toJson(writer, customScalarAdapters, value.secondsRemaining)
    }
  }

  object LevelOneReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.LevelOneReward> {
    private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

    /**
     * Reads the same object twice: first only __typename, then, after rewind, the whole object
     * again through the HypeTrainReward adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.LevelOneReward {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without rewind the reader would sit past the fields already consumed, so HypeTrainReward
      // would miss them; rewinding relies on the buffering requested by obj(true) where this
      // adapter is used.
      reader.rewind()
      val hypeTrainReward = HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.LevelOneReward(
        __typename = _typename!!,
        hypeTrainReward = hypeTrainReward
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching.LevelOneReward
    ) {
      // __typename and the HypeTrainReward fields go into one flat JSON object, mirroring how
      // fromJson reads both from the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.toJson(writer, customScalarAdapters, value.hypeTrainReward)
    }
  }
}
