/*
 * Converts hype train configuration JSON into data objects and back, using Apollo's Adapter
 * contract. The HypeTrainConfigV2 adapter reads nine named fields. It hands the difficulty
 * settings, conductor rewards, conversion rates and callout emote to the four nested adapters in
 * this object. Each nested adapter reads __typename, rewinds the reader and lets a separate
 * fragment adapter read the same JSON object again, then pairs both results. Writing follows the
 * same path in reverse: each nested adapter emits __typename, then the fragment adapter writes its
 * own fields into the same object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.HypeTrainDifficulty
import tv.twitch.gql.type.adapter.HypeTrainDifficulty_ResponseAdapter

/**
 * Groups the adapters; none of them holds mutable state, so the same objects serve every call.
 */
object HypeTrainConfigV2Impl_ResponseAdapter {

/**
 * Maps one callout emote object to its __typename plus whatever
 * HypeTrainCalloutEmoteImpl_ResponseAdapter reads from the same object.
 */
object CalloutEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.CalloutEmote> {
    /**
     * Only __typename is matched here; every other key in the object is left for the fragment
     * adapter to read after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * The reader must support rewind(). The parent reads each element through obj(true), which
     * buffers the object so that a second pass over it is possible. If __typename never appears,
     * the !! below throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.CalloutEmote {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()
        // Reads from the beginning of the object that was just scanned, not from where the
        // __typename loop stopped.
        val hypeTrainCalloutEmote = HypeTrainCalloutEmoteImpl_ResponseAdapter.HypeTrainCalloutEmote.fromJson(reader, customScalarAdapters)
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.CalloutEmote(
            __typename = __typename!!,
            hypeTrainCalloutEmote = hypeTrainCalloutEmote
        )
    }

    /**
     * Writes into an object that the obj wrapper has already opened, so there is no beginObject or
     * endObject call here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.CalloutEmote) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adapter appends its own fields after __typename, so both halves end up in
        // one JSON object.
        HypeTrainCalloutEmoteImpl_ResponseAdapter.HypeTrainCalloutEmote.toJson(writer, customScalarAdapters, value.hypeTrainCalloutEmote)
    }
}

/**
 * Uses the same two-pass scheme as CalloutEmote, with HypeTrainConductorRewardImpl_ResponseAdapter
 * reading the rest of the object.
 */
object ConductorReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ConductorReward> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ConductorReward {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()
        // Runs after the rewind above; without it, the fragment adapter would start past the
        // __typename key that was already consumed.
        val hypeTrainConductorReward = HypeTrainConductorRewardImpl_ResponseAdapter.HypeTrainConductorReward.fromJson(reader, customScalarAdapters)
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ConductorReward(
            __typename = __typename!!,
            hypeTrainConductorReward = hypeTrainConductorReward
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ConductorReward) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        HypeTrainConductorRewardImpl_ResponseAdapter.HypeTrainConductorReward.toJson(writer, customScalarAdapters, value.hypeTrainConductorReward)
    }
}

/**
 * Uses the same scheme again for one difficulty setting, whose remaining fields come from
 * HypeTrainDifficultySettingV2Impl_ResponseAdapter.
 */
object DifficultySetting : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.DifficultySetting> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.DifficultySetting {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()
        // This full read still happens when __typename was missing; that case fails only at the !!
        // in the constructor below.
        val hypeTrainDifficultySettingV2 = HypeTrainDifficultySettingV2Impl_ResponseAdapter.HypeTrainDifficultySettingV2.fromJson(reader, customScalarAdapters)
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.DifficultySetting(
            __typename = __typename!!,
            hypeTrainDifficultySettingV2 = hypeTrainDifficultySettingV2
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.DifficultySetting) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        HypeTrainDifficultySettingV2Impl_ResponseAdapter.HypeTrainDifficultySettingV2.toJson(writer, customScalarAdapters, value.hypeTrainDifficultySettingV2)
    }
}

/**
 * The top-level adapter for the config, and the only one here that matches its fields by name
 * alone, with no rewind.
 */
object HypeTrainConfigV2 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2> {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 8 must
     * keep this order. For example, a "calloutEmote" key yields 6.
     */
    private val RESPONSE_NAMES = listOf("id", "difficulty", "isEnabled", "difficultySettings", "conductorRewards", "participationConversionRates", "calloutEmote", "willUseCreatorColor", "primaryHexColor")

    /**
     * Fields may arrive in any order. Each var stays null until its key is read, and a repeated
     * key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2 {
        var id: String? = null
        var difficulty: HypeTrainDifficulty? = null
        var isEnabled: Boolean? = null
        var difficultySettings: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.DifficultySetting>? = null
        var conductorRewards: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ConductorReward>? = null
        var participationConversionRates: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ParticipationConversionRate>? = null
        var calloutEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.CalloutEmote? = null
        var willUseCreatorColor: Boolean? = null
        var primaryHexColor: String? = null
        // Ends when selectName returns an index outside 0 to 8, which happens once the object has
        // no more matching names.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> difficulty = HypeTrainDifficulty_ResponseAdapter.fromJson(reader, customScalarAdapters)
                2 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Each array element goes through obj(true), which buffers it so the
                // DifficultySetting adapter can call rewind() on it.
                3 -> difficultySettings = 
                    DifficultySetting.obj(true).list().fromJson(reader, customScalarAdapters)
                4 -> conductorRewards = 
                    ConductorReward.obj(true).list().fromJson(reader, customScalarAdapters)
                5 -> participationConversionRates = 
                    ParticipationConversionRate.obj(true).list().fromJson(reader, customScalarAdapters)
                // Unlike the three lists, the callout emote may be JSON null; it then stays null
                // in the result.
                6 -> calloutEmote = CalloutEmote.obj(true).nullable().fromJson(reader, customScalarAdapters)
                7 -> willUseCreatorColor = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // primaryHexColor is optional; a null or absent value gives null.
                8 -> primaryHexColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field except calloutEmote and primaryHexColor is asserted with !!. A response
        // missing any of the other seven throws NullPointerException here.
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2(
            id = id!!,
            difficulty = difficulty!!,
            isEnabled = isEnabled!!,
            difficultySettings = difficultySettings!!,
            conductorRewards = conductorRewards!!,
            participationConversionRates = participationConversionRates!!,
            calloutEmote = calloutEmote,
            willUseCreatorColor = willUseCreatorColor!!,
            primaryHexColor = primaryHexColor
        )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order, including null values for calloutEmote and
     * primaryHexColor, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("difficulty")
        HypeTrainDifficulty_ResponseAdapter.toJson(writer, customScalarAdapters, value.difficulty)
        writer.name("isEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
        writer.name("difficultySettings")
        // obj(true) wraps each element in its own JSON object, inside which the DifficultySetting
        // adapter writes __typename and then the fragment's fields.
        DifficultySetting.obj(true).list().toJson(writer, customScalarAdapters, value.difficultySettings)
        writer.name("conductorRewards")
        ConductorReward.obj(true).list().toJson(writer, customScalarAdapters, value.conductorRewards)
        writer.name("participationConversionRates")
        ParticipationConversionRate.obj(true).list().toJson(writer, customScalarAdapters, value.participationConversionRates)
        writer.name("calloutEmote")
        // A null calloutEmote is written as JSON null; otherwise it is written as an object
        // through CalloutEmote.
        CalloutEmote.obj(true).nullable().toJson(writer, customScalarAdapters, value.calloutEmote)
        writer.name("willUseCreatorColor")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.willUseCreatorColor)
        writer.name("primaryHexColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryHexColor)
    }
}

/**
 * The last of the four nested adapters; it reads conversion rate fields through
 * HypeTrainParticipationConversionRateImpl_ResponseAdapter after the same __typename pass and
 * rewind.
 */
object ParticipationConversionRate : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ParticipationConversionRate> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ParticipationConversionRate {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind()
        val hypeTrainParticipationConversionRate = HypeTrainParticipationConversionRateImpl_ResponseAdapter.HypeTrainParticipationConversionRate.fromJson(reader, customScalarAdapters)
        return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ParticipationConversionRate(
            __typename = __typename!!,
            hypeTrainParticipationConversionRate = hypeTrainParticipationConversionRate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainConfigV2.ParticipationConversionRate) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Keeps __typename first in the written object, as the other three nested adapters do.
        HypeTrainParticipationConversionRateImpl_ResponseAdapter.HypeTrainParticipationConversionRate.toJson(writer, customScalarAdapters, value.hypeTrainParticipationConversionRate)
    }
}
}
