/*
 * Writes the variables of a TabletHomeRowChannelRecsQuery as name/value pairs into an already-open
 * JSON object, and refuses to read them. Only first and includeIsParticipatingDJ are optional. The
 * three recommendation fields are always written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.TabletHomeRowChannelRecsQuery
import tv.twitch.gql.type.adapter.RecommendationsContext_InputAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * @see TabletHomeRowChannelRecsQuery
 */
object TabletHomeRowChannelRecsQuery_VariablesAdapter :
    Adapter<TabletHomeRowChannelRecsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabletHomeRowChannelRecsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Keys are emitted in a fixed order: first, recRequestID, recLocation, recContext,
   * includeIsParticipatingDJ.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TabletHomeRowChannelRecsQuery) {
    // An Absent first leaves no key, and Present(null) writes null.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.first)
    }
    // recRequestID and recLocation use the non-null StringAdapter, so both are required.
    writer.name("recRequestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.recRequestID)
    writer.name("recLocation")
    StringAdapter.toJson(writer, customScalarAdapters, value.recLocation)
    writer.name("recContext")
    // No nullable() wrapper is applied here, so recContext is always sent as an object.
    RecommendationsContext_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.recContext)
    if (value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
