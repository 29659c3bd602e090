/*
 * Converts the JSON response of CollectionItemsQuery into CollectionItemsQuery.Data and back. Data
 * reads the collection field through obj(true).nullable(), which buffers the object so that
 * Collection can read it twice. Collection first takes __typename, and then the
 * CollectionModelFragment adapter takes the same object from its start. When writing, __typename
 * goes out first, and the fragment adapter then writes its fields into the same JSON object that
 * obj() opened.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CollectionItemsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CollectionModelFragmentImpl_ResponseAdapter
object CollectionItemsQuery_ResponseAdapter {
/**
 * Reads __typename and the CollectionModelFragment from one buffered object. It depends on the
 * caller wrapping it in obj(true).
 */
object Collection : Adapter<CollectionItemsQuery.Collection> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemsQuery.Collection {
    var __typename: String? = null

    // The loop stops at the else branch, which is taken when selectName returns an index outside
    // the one-entry list.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    val collectionModelFragment = CollectionModelFragmentImpl_ResponseAdapter.CollectionModelFragment.fromJson(reader, customScalarAdapters)

    // __typename!! throws a NullPointerException if the object carried no __typename.
    return CollectionItemsQuery.Collection(
      __typename = __typename!!,
      collectionModelFragment = collectionModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionItemsQuery.Collection
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No beginObject or endObject appears here, because the obj() wrapper in Data writes the
    // braces around both parts.
    CollectionModelFragmentImpl_ResponseAdapter.CollectionModelFragment.toJson(writer, customScalarAdapters, value.collectionModelFragment)
  }
}

object Data : Adapter<CollectionItemsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("collection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionItemsQuery.Data {
    var collection: CollectionItemsQuery.Collection? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing collection gives a Data whose collection is null.
        0 -> collection =
            Collection.obj(true).nullable().fromJson(reader,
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
    Collection.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.collection)
  }
}
}
