/*
 * Reads and writes the conversion rate model, made of an action, a source and an integer value.
 * fromJson stores each field as its name is matched, passing the two enum fields to their type
 * adapters and the value to IntAdapter, then builds the model once selectName stops matching.
 * toJson writes the three name/value pairs in the order action, source, value, leaving the
 * enclosing object to the caller.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.type.HypeTrainParticipationAction
import tv.twitch.gql.type.HypeTrainParticipationSource
import tv.twitch.gql.type.adapter.HypeTrainParticipationAction_ResponseAdapter
import tv.twitch.gql.type.adapter.HypeTrainParticipationSource_ResponseAdapter

internal object HypeTrainParticipationConversionRateImpl_ResponseAdapter {

  object HypeTrainParticipationConversionRate :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipationConversionRate> {
    /**
     * The when in fromJson relies on these positions, so 0 is action, 1 is source and 2 is value;
     * this order differs from the participation adapter's list, which starts with source.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "action",
      "source",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipationConversionRate {
      var _action: HypeTrainParticipationAction? = null
      var _source: HypeTrainParticipationSource? = null
      var _value: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _action = HypeTrainParticipationAction_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _source = HypeTrainParticipationSource_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing field leaves its variable null and the !! throws, so a rate object needs all
      // three fields; a name matched twice overwrites the earlier value.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipationConversionRate(
        action = _action!!,
        source = _source!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipationConversionRate
    ) {
      writer.name("action")
      HypeTrainParticipationAction_ResponseAdapter.toJson(writer, customScalarAdapters, value.action)

      writer.name("source")
      HypeTrainParticipationSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
