/*
 * Serializes the variables of a CollectionsQuery into a JSON object that is already open.
 * channelId is always written. The counts, cursors, options object and DJ flag are each written
 * only when their Optional is Present. A Present null becomes JSON null, whereas an Absent value
 * leaves the key out. The options value is delegated to CollectionsOptions_InputAdapter and
 * written as a nested object. Reading is not supported.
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
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

import tv.twitch.gql.CollectionsQuery
import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.adapter.CollectionsOptions_InputAdapter

object CollectionsQuery_VariablesAdapter : Adapter<CollectionsQuery> {
  /**
   * Throws on any read, since this adapter exists only to write request variables.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionsQuery
  ) {
    writer.name("channelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

    if(value.collectionsCount is Optional.Present) {
      writer.name("collectionsCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.collectionsCount)
    }

    if(value.collectionsCursor is Optional.Present) {
      writer.name("collectionsCursor")
      // Cursor values go through the adapter registered for Cursor.type in customScalarAdapters
      // and are handled as String.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.collectionsCursor)
    }

    if(value.options is Optional.Present) {
      writer.name("options")
      // obj() wraps the input adapter so the options are written as their own nested JSON object.
      // nullable() and present() let an Optional holding null be written as JSON null.
      CollectionsOptions_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.options)
    }

    if(value.itemCount is Optional.Present) {
      writer.name("itemCount")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.itemCount)
    }

    if(value.itemCursor is Optional.Present) {
      writer.name("itemCursor")
      // This is the same cursor handling as collectionsCursor, applied to the item-level page.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().present()
          .toJson(writer, customScalarAdapters, value.itemCursor)
    }

    if(value.includeIsParticipatingDJ is Optional.Present) {
      writer.name("includeIsParticipatingDJ")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.includeIsParticipatingDJ)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues)   {
      writer.name("includeIsParticipatingDJ")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
