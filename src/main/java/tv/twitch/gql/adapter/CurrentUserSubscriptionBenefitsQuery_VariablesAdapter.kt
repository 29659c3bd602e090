/*
 * Serializes the variables of the current-user subscription-benefits query into a JSON object, one
 * direction only. The first and cursor fields are optional, while avatarSize and criteria are
 * always written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.SubscriptionBenefitCriteriaInput_InputAdapter

object CurrentUserSubscriptionBenefitsQuery_VariablesAdapter : Adapter<CurrentUserSubscriptionBenefitsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentUserSubscriptionBenefitsQuery {
    // Variables are only ever sent, so any attempt to parse them from JSON throws instead of
    // returning a value.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentUserSubscriptionBenefitsQuery) {
    // An Optional.Absent first writes neither the key nor a value. Optional.Present(null) writes
    // "first": null, so the two cases reach the server differently.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // The cursor value goes through whatever adapter customScalarAdapters registers for the
      // Cursor scalar type, wrapped so that a null inside Present is written as null.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer, customScalarAdapters, value.cursor)
    }
    // avatarSize and criteria have no Optional check and are written on every call.
    writer.name("avatarSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.avatarSize)
    writer.name("criteria")
    SubscriptionBenefitCriteriaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.criteria)
  }
}
