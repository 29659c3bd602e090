/*
 * Writes the single required userID variable of StoriesAccessForUserQuery as a JSON string;
 * parsing variables is not supported and throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.StoriesAccessForUserQuery

object StoriesAccessForUserQuery_VariablesAdapter : Adapter<StoriesAccessForUserQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoriesAccessForUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoriesAccessForUserQuery) {
    writer.name("userID")
    // StringAdapter takes a non-null String, and the key is written unconditionally, so userID is
    // always present in the request.
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
  }
}

