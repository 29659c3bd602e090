/*
 * Converts HypeTrainParticipation records between JSON and the model. fromJson loops over the
 * object's names, sending source and action to their enum type adapters and quantity to
 * IntAdapter, and stops when selectName returns anything other than 0, 1 or 2. It then builds the
 * model, and the !! calls throw if any of the three fields was never seen. toJson writes source,
 * action and quantity back in that order, as bare name/value pairs inside an object the caller has
 * opened.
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

internal object HypeTrainParticipationImpl_ResponseAdapter {

  object HypeTrainParticipation : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipation> {
    /**
     * Index order matters here: the when branches read 0 as source, 1 as action and 2 as quantity,
     * so a "quantity" key yields 2 and fills _quantity.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "source",
      "action",
      "quantity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipation {
      var _source: HypeTrainParticipationSource? = null
      var _action: HypeTrainParticipationAction? = null
      var _quantity: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _source = HypeTrainParticipationSource_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _action = HypeTrainParticipationAction_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipation(
        source = _source!!,
        action = _action!!,
        quantity = _quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainParticipation
    ) {
      writer.name("source")
      HypeTrainParticipationSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.source)

      writer.name("action")
      HypeTrainParticipationAction_ResponseAdapter.toJson(writer, customScalarAdapters, value.action)

      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
