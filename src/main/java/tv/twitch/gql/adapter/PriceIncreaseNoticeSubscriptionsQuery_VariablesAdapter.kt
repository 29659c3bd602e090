/*
 * Serializes the variables of PriceIncreaseNoticeSubscriptionsQuery to JSON; it writes but never
 * reads, emitting optional arguments only when present and required ones always.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.SubscriptionBenefitCriteriaInput_InputAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RedundantExplicitType", "RedundantVisibilityModifier")
public object PriceIncreaseNoticeSubscriptionsQuery_VariablesAdapter :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery {
    // Variables are only sent, so reading them back from JSON fails with IllegalStateException on
    // every call.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery
  ) {
    // Optional.Absent leaves the "first" key out entirely, while Present(null) writes "first":
    // null; for example, Present(10) with an absent cursor produces "first":10 and no "cursor"
    // key.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      // Cursor is a custom scalar, so its adapter is looked up in customScalarAdapters by
      // Cursor.type and typed as String.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present().toJson(writer,
          customScalarAdapters, value.cursor)
    }

    // avatarSize and criteria are required and written unconditionally; only name/value pairs are
    // written here, so the caller must already have opened the enclosing JSON object.
    writer.name("avatarSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.avatarSize)

    writer.name("criteria")
    SubscriptionBenefitCriteriaInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.criteria)

  }
}
