/*
 * Writes the variables of the do-not-renew subscription mutation as a single "input" key. The
 * value is a nested object, built by DoNotRenewSubscriptionInput_InputAdapter. The variables are
 * only ever written, so reading them back fails.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DoNoRenewSubscriptionMutation
import tv.twitch.gql.type.adapter.DoNotRenewSubscriptionInput_InputAdapter

object DoNoRenewSubscriptionMutation_VariablesAdapter : Adapter<DoNoRenewSubscriptionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoNoRenewSubscriptionMutation {
    // Every call throws, because variables go out with the request and are never parsed from a
    // response.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DoNoRenewSubscriptionMutation) {
    writer.name("input")
    // obj() is used without nullable(), so input is written as an object and is never null.
    DoNotRenewSubscriptionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

