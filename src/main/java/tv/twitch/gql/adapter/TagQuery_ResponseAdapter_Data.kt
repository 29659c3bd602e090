package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.TagQuery

/**
 * @see TagQuery.Data
 */
object `TagQuery_ResponseAdapter$Data` : Adapter<TagQuery.Data> {
  private val RESPONSE_NAMES = listOf("contentTag")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagQuery.Data {
    var contentTag: TagQuery.ContentTag? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true flag buffers contentTag so that the ContentTag adapter can rewind and read it a
        // second time.
        0 -> contentTag = Adapters._nullable(Adapters._obj(
            `TagQuery_ResponseAdapter$ContentTag`, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A missing "contentTag" key leaves contentTag null.
    return TagQuery.Data(
      contentTag = contentTag
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagQuery.Data) {
    // The key is always written, so a null contentTag becomes an explicit JSON null.
    writer.name("contentTag")
    Adapters._nullable(
      Adapters._obj(`TagQuery_ResponseAdapter$ContentTag`, true)
    ).toJson(writer, customScalarAdapters, value.contentTag)
  }
}
