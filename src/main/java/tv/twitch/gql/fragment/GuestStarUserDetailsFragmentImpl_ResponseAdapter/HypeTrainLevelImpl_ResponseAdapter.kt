/*
 * Converts hype train level objects between JSON and the HypeTrainLevel model, including each
 * level's list of rewards. HypeTrainLevel.fromJson reads the scalar fields directly and hands the
 * rewards array to Reward, wrapped by obj(true) and list(), so each array element is read as a
 * buffered object. Reward reads __typename, rewinds, and lets the HypeTrainReward fragment adapter
 * read the same object, so the typename and the fragment's fields all come from one JSON object.
 * Both toJson methods write name/value pairs in a fixed order and never open or close objects
 * themselves.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

internal object HypeTrainLevelImpl_ResponseAdapter {

  object HypeTrainLevel : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel> {
    /**
     * The when branches in fromJson use positions in this list, so index 3 means rewards;
     * reordering the list without renumbering the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "value",
      "goal",
      "rewards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel {
      var _id: String? = null
      var _value: Int? = null
      var _goal: Int? = null
      var _rewards: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel.Reward>? = null
      // Fields are taken in whatever order they arrive, and the loop ends as soon as selectName
      // gives anything other than 0 to 3.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _goal = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _rewards =
              Reward.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Each !! throws a NullPointerException if its field never appeared, so all four fields are
      // required, but an empty rewards array still passes:
      // {"id":"a","value":300,"goal":500,"rewards":[]} yields a level with an empty reward list.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel(
        id = _id!!,
        value = _value!!,
        goal = _goal!!,
        rewards = _rewards!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("goal")
      IntAdapter.toJson(writer, customScalarAdapters, value.goal)
      writer.name("rewards")
      Reward.obj(true).list().toJson(writer, customScalarAdapters, value.rewards)
    }
  }

  object Reward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel.Reward> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel.Reward {
      var _typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is read again from the start of the object
      reader.rewind()
      val _hypeTrainReward =
          tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel.Reward(
        __typename = _typename!!,
        hypeTrainReward = _hypeTrainReward
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainLevel.Reward
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)

      // The fragment adapter writes its fields into the same object right after __typename, so a
      // reward is written flat rather than as a nested object.
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.toJson(writer, customScalarAdapters,
          value.hypeTrainReward)
    }
  }
}
