/*
 * Writes the variables of UserGiftedSubSettingsMutation to JSON as a single "input" key, whose
 * object value comes from the subscription-settings input adapter. Reading variables back from
 * JSON throws at once, so this adapter serves only when a request is written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserGiftedSubSettingsMutation
import tv.twitch.gql.type.adapter.UpdateUserSubscriptionSettingsInput_InputAdapter

object UserGiftedSubSettingsMutation_VariablesAdapter : Adapter<UserGiftedSubSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserGiftedSubSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserGiftedSubSettingsMutation) {
    writer.name("input")
    // obj() opens and closes the JSON object around the fields that the input adapter writes.
    UpdateUserSubscriptionSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

