package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Self : Adapter<SearchForQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "follower",
          "canFollow"
  )

  /**
   * follower may be null, but canFollow is required and fails with !! if the response omits it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Self {
    var follower: SearchForQuery.Follower? = null
    var canFollow: Boolean? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> follower = Follower.obj().nullable().fromJson(reader, customScalarAdapters)
        // BooleanAdapter is not nullable, so a JSON null here fails inside the adapter rather than
        // at the !! below.
        1 -> canFollow = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchForQuery.Self(
            follower = follower,
            canFollow = canFollow!!
    )
  }

  /**
   * Field order written matches RESPONSE_NAMES, though fromJson accepts either order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Self) {
    writer.name("follower")
    Follower.obj().nullable().toJson(writer, customScalarAdapters, value.follower)
    writer.name("canFollow")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canFollow)
  }
}
