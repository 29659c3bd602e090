package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as the email variant: __typename is read here and the remaining fields come from the
 * shared partial-verification fragment adapter.
 */
object ChatAccountVerificationOptionsFragmentImpl_ResponseAdapter_PartialPhoneVerificationConfig :
    Adapter<ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Needs the buffering from obj(true) in the caller; without it rewind has nothing to return to
    // and the fragment read misses keys.
    reader.rewind()
    val partialVerificationConfigFragment =
        PartialVerificationConfigFragmentImpl_ResponseAdapter_PartialVerificationConfigFragment.fromJson(reader,
        customScalarAdapters)
    return ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig(
      __typename = __typename!!,
      partialVerificationConfigFragment = partialVerificationConfigFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatAccountVerificationOptionsFragment.PartialPhoneVerificationConfig
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the fragment fields inline next to __typename, so the result reads back through the
    // rewind path.
    PartialVerificationConfigFragmentImpl_ResponseAdapter_PartialVerificationConfigFragment.toJson(writer,
        customScalarAdapters, value.partialVerificationConfigFragment)
  }
}
