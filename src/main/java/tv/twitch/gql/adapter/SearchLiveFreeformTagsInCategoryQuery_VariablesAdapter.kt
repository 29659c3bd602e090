/*
 * Serializes the variables of the freeform-tags-in-category search into the request's variables
 * object, while reading them back throws. Both variables are Optional, and only Present ones
 * produce a key: Absent leaves the key out, and Present(null) writes an explicit null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import tv.twitch.gql.SearchLiveFreeformTagsInCategoryQuery

object SearchLiveFreeformTagsInCategoryQuery_VariablesAdapter : Adapter<SearchLiveFreeformTagsInCategoryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery {
    // Variables are only ever written, so parsing them always fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.freeformTags is Optional.Present) {
      writer.name("freeformTags")
      // The list as a whole may be null, but its entries go through the non-null StringAdapter and
      // must be strings.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.freeformTags)
    }
  }
}

