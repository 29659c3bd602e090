/*
 * Serializes the optional variables of CurrentUserBroadcastEligibilityQuery, writing the context
 * key only when a value was supplied. fromJson always throws, since variables are never parsed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.CurrentUserBroadcastEligibilityQuery
import tv.twitch.gql.type.adapter.StreamKeyContext_InputAdapter

object CurrentUserBroadcastEligibilityQuery_VariablesAdapter : Adapter<CurrentUserBroadcastEligibilityQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserBroadcastEligibilityQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserBroadcastEligibilityQuery) {
    // With Optional.Absent, the key is skipped entirely, so the request carries no context rather
    // than a null. A Present value is unwrapped through present() and written as an object by
    // StreamKeyContext_InputAdapter.
    if (value.context is Optional.Present) {
      writer.name("context")
      StreamKeyContext_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.context)
    }
  }
}

