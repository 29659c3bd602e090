package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a nested config object that carries only __typename directly and delegates the rest to the
 * shared partial-verification fragment adapter.
 */
object ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialEmailVerificationConfig :
    Adapter<ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig {
    var __typename: String? = null
    // Only __typename is picked out in this pass; other keys end the loop and are left for the
    // fragment adapter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds to the start of the buffered object so the fragment adapter sees all keys, including
    // those passed over above; this works only because the caller wrapped this adapter with
    // obj(true).
    reader.rewind()
    val partialVerificationConfigFragment =
        PartialVerificationConfigFragmentImpl_ResponseAdapter_PartialVerificationConfigFragment.fromJson(reader,
        customScalarAdapters)
    return ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig(
      __typename = __typename!!,
      partialVerificationConfigFragment = partialVerificationConfigFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatAccountVerificationOptionsFragment.PartialEmailVerificationConfig
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written flat into the same object after __typename, not under a
    // separate key, mirroring how fromJson reads them.
    PartialVerificationConfigFragmentImpl_ResponseAdapter_PartialVerificationConfigFragment.toJson(writer,
        customScalarAdapters, value.partialVerificationConfigFragment)
  }
}
