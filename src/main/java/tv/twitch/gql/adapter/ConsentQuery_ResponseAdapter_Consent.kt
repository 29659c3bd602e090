package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ConsentQuery.Consent
import tv.twitch.gql.fragment.`ConsentModelFragmentImpl_ResponseAdapter$ConsentModelFragment`

/**
 * Adapter for Consent. It reads __typename and then passes the same object to the
 * ConsentModelFragment adapter.
 */
public object `ConsentQuery_ResponseAdapter$Consent` : Adapter<Consent> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Consent {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind goes back to the start of the object, which the loop has already read, so the
    // fragment adapter can read every field again. The parent must have buffered the object for
    // this to work.
    reader.rewind()
    val consentModelFragment = `ConsentModelFragmentImpl_ResponseAdapter$ConsentModelFragment`.fromJson(reader, customScalarAdapters)

    // The !! throws if "__typename" was not in the response.
    return Consent(
      __typename = __typename!!,
      consentModelFragment = consentModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Consent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its fields into the same object after __typename.
    `ConsentModelFragmentImpl_ResponseAdapter$ConsentModelFragment`.toJson(writer, customScalarAdapters, value.consentModelFragment)
  }
}
