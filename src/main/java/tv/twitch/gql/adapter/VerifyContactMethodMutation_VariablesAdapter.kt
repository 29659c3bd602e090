/*
 * Writes the variables of the contact-method verification mutation: one non-optional input object,
 * always emitted under the key input through the obj()-wrapped input adapter. Variables only go
 * out with a request, so fromJson rejects any attempt to parse them by throwing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.VerifyContactMethodMutation
import tv.twitch.gql.type.adapter.VerifyContactMethodInput_InputAdapter

object VerifyContactMethodMutation_VariablesAdapter : Adapter<VerifyContactMethodMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyContactMethodMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyContactMethodMutation) {
    writer.name("input")
    VerifyContactMethodInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

