/*
 * Writes the gift cancel mutation's variables as one "input" object, built by the input type's
 * adapter. Reading the variables back always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityGiftCancelMutation
import tv.twitch.gql.type.adapter.CancelSubscriptionGiftInput_InputAdapter

object CommunityGiftCancelMutation_VariablesAdapter : Adapter<CommunityGiftCancelMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityGiftCancelMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityGiftCancelMutation) {
    writer.name("input")
    // obj() wraps the input adapter so the fields of value.input are written inside their own JSON
    // object under the "input" name.
    CancelSubscriptionGiftInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

