/*
 * Serializes the variables of RedeemCommunityPointsCustomRewardMutation as one input field, whose
 * contents RedeemCommunityPointsCustomRewardInput_InputAdapter writes through obj(). fromJson
 * always throws IllegalStateException, because these variables are written and never parsed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RedeemCommunityPointsCustomRewardMutation
import tv.twitch.gql.type.adapter.RedeemCommunityPointsCustomRewardInput_InputAdapter

object RedeemCommunityPointsCustomRewardMutation_VariablesAdapter : Adapter<RedeemCommunityPointsCustomRewardMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemCommunityPointsCustomRewardMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RedeemCommunityPointsCustomRewardMutation) {
    writer.name("input")
    // obj() opens and closes the input object, so the input adapter writes only its fields.
    RedeemCommunityPointsCustomRewardInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

