/*
 * Converts the conductor-reward part of a GraphQL response between JSON and its Kotlin model, in
 * both directions. HypeTrainConductorReward reads and writes source and type through their enum
 * adapters and hands each element of the rewards array to Reward. Reward reads __typename, rewinds
 * the reader to the start of the same object, and lets the HypeTrainReward adapter read its fields
 * from it, so it needs a reader that can rewind, which the obj(true) wrapping provides.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainConductorType
import tv.twitch.gql.type.HypeTrainParticipationSource
import tv.twitch.gql.type.adapter.HypeTrainConductorType_ResponseAdapter
import tv.twitch.gql.type.adapter.HypeTrainParticipationSource_ResponseAdapter

object HypeTrainConductorRewardImpl_ResponseAdapter {
    object HypeTrainConductorReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward> {
        /**
         * Order matters: selectName returns the position of a matched key in this list, and the
         * when branches below map those positions to fields.
         */
        private val RESPONSE_NAMES = listOf<String>("source", "type", "rewards")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward {
            var source: HypeTrainParticipationSource? = null
            var type: HypeTrainConductorType? = null
            var rewards: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward.Reward>? = null
            // Keys may arrive in any order, a repeated key overwrites the earlier value, and the
            // loop ends once selectName returns a value with no branch.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> source = HypeTrainParticipationSource_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = HypeTrainConductorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each array element so Reward can rewind it, and list()
                    // applies that to every element; an array of two objects yields a List of two
                    // Reward values.
                    2 -> rewards = Reward.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! throws if its key never appeared, so all three fields are required in the
            // response.
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward(
                source = source!!,
                type = type!!,
                rewards = rewards!!
            )
        }

        /**
         * Writes only the fields; the enclosing object is opened and closed by the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward) {
            writer.name("source")
            HypeTrainParticipationSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)
            writer.name("type")
            HypeTrainConductorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("rewards")
            Reward.obj(true).list().toJson(writer, customScalarAdapters, value.rewards)
        }
    }

    object Reward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward.Reward> {
        private val RESPONSE_NAMES = listOf<String>("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward.Reward {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding lets the fragment adapter read the whole object again, including the
            // fields this loop did not read.
            reader.rewind()
            val hypeTrainReward = HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.fromJson(reader, customScalarAdapters)
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward.Reward(
                __typename = __typename!!,
                hypeTrainReward = hypeTrainReward
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConductorReward.Reward) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same object right after __typename, not
            // nested under a key of their own.
            HypeTrainRewardImpl_ResponseAdapter.HypeTrainReward.toJson(writer, customScalarAdapters, value.hypeTrainReward)
        }
    }
}
