package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchSuggestionsQuery.Content
import tv.twitch.gql.SearchSuggestionsQuery.MatchingCharacters
import tv.twitch.gql.SearchSuggestionsQuery.Node

/**
 * A single suggestion; "id" and "text" are required while "content" and "matchingCharacters" may
 * be null.
 */
object `SearchSuggestionsQuery_ResponseAdapter$Node` : Adapter<Node> {
  private val RESPONSE_NAMES = listOf("content", "matchingCharacters", "id", "text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
    var content: Content? = null
    var matchingCharacters: MatchingCharacters? = null
    var id: String? = null
    var text: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the content adapter can rewind and re-read it for each
        // matching inline fragment.
        0 -> content = `SearchSuggestionsQuery_ResponseAdapter$Content`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // No buffering is needed here because this adapter reads its fields once.
        1 -> matchingCharacters = `SearchSuggestionsQuery_ResponseAdapter$MatchingCharacters`.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "id" or "text" throws NullPointerException; absent optional keys stay null.
    return Node(
      content = content,
      matchingCharacters = matchingCharacters,
      id = id!!,
      text = text!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
    writer.name("content")
    // Must use the same buffered adapter as the reader, since the content writes fragment fields
    // inline.
    `SearchSuggestionsQuery_ResponseAdapter$Content`.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
    writer.name("matchingCharacters")
    `SearchSuggestionsQuery_ResponseAdapter$MatchingCharacters`.obj().nullable().toJson(writer, customScalarAdapters, value.matchingCharacters)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
