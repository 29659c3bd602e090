/*
 * Serializes the variables of a CollectionItemsQuery into a JSON object that is already open,
 * since it writes only names and values. The required collectionId is written first. Each optional
 * variable is written only when it was explicitly supplied. An Absent optional leaves its key out
 * entirely, while a Present null is written as JSON null. Reading is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

import tv.twitch.gql.CollectionItemsQuery
import tv.twitch.gql.type.Cursor

object CollectionItemsQuery_VariablesAdapter : Adapter<CollectionItemsQuery> {
  /**
   * Variables are only ever written into requests, so any attempt to deserialize them is treated
   * as an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemsQuery
  ) {
    writer.name("collectionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.collectionId)

    if(value.itemCount is Optional.Present) {
      writer.name("itemCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.itemCount)
    }

    if(value.itemCursor is Optional.Present) {
      writer.name("itemCursor")
      // The Cursor custom scalar is handled as a String through whatever adapter is registered for
      // Cursor.type in customScalarAdapters.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.itemCursor)
    }

    if(value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues)   {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
