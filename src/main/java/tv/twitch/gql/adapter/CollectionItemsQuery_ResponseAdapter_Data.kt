package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.CollectionItemsQuery

/**
 * Root data adapter for the collection items query; every field is optional, so a missing or null
 * collection gives Data with collection = null.
 */
object CollectionItemsQuery_ResponseAdapter_Data : Adapter<CollectionItemsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("collection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemsQuery.Data {
    var collection: CollectionItemsQuery.Collection? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) wraps the adapter so it can buffer the object, which the Collection adapter
        // needs because it rewinds.
        0 -> collection =
            CollectionItemsQuery_ResponseAdapter_Collection.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return CollectionItemsQuery.Data(
      collection = collection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemsQuery.Data
  ) {
    writer.name("collection")
    // Writes an explicit null when collection is null rather than leaving the name out.
    CollectionItemsQuery_ResponseAdapter_Collection.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.collection)
  }
}
