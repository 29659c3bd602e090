package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object PageInfo3 : Adapter<SearchForQuery.PageInfo3> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "hasNextPage"
  )

  /**
   * Reads one response object, keyed by position in RESPONSE_NAMES; selectName returns that index
   * and a value outside it ends the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.PageInfo3 {
    var hasNextPage: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing or absent hasNextPage throws here through !!, since the field is non-null.
    return SearchForQuery.PageInfo3(
            hasNextPage = hasNextPage!!
    )
  }

  /**
   * Writes only the field's name and value; the surrounding object is opened and closed by the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.PageInfo3) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
  }
}
