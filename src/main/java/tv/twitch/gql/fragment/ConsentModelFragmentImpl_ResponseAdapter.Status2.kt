package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object `ConsentModelFragmentImpl_ResponseAdapter$Status2` :
    Adapter<ConsentModelFragment.Status2> {
  /**
   * Only "__typename" is read first, because it decides which inline fragments to parse.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConsentModelFragment.Status2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without "__typename" neither fragment can be chosen, so a missing one throws instead of
    // yielding an empty object.
    val __typename0 = __typename ?: throw IllegalStateException("__typename was not found")

    var onTCFCookieVendor: ConsentModelFragment.OnTCFCookieVendor? = null
    // Each fragment is parsed only when the concrete type matches. For any other type both
    // fragments stay null.
    if(BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("TCFCookieVendor"), customScalarAdapters.adapterContext.variables(), __typename0,
        customScalarAdapters.adapterContext, null)) {
      // Each fragment adapter needs the object from its start, so the reader is rewound before
      // every read.
      reader.rewind()
      onTCFCookieVendor =
          `ConsentModelFragmentImpl_ResponseAdapter$OnTCFCookieVendor`.fromJson(reader, customScalarAdapters)
    }

    var onNonTCFCookieVendor: ConsentModelFragment.OnNonTCFCookieVendor? = null
    if(BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes("NonTCFCookieVendor"), customScalarAdapters.adapterContext.variables(),
        __typename0, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onNonTCFCookieVendor =
          `ConsentModelFragmentImpl_ResponseAdapter$OnNonTCFCookieVendor`.fromJson(reader, customScalarAdapters)
    }

    return ConsentModelFragment.Status2(
      __typename = __typename0,
      onTCFCookieVendor = onTCFCookieVendor,
      onNonTCFCookieVendor = onNonTCFCookieVendor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConsentModelFragment.Status2,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Only the fragment that was set gets written, and its fields go into the same object as
    // "__typename".
    value.onTCFCookieVendor?.let {
      `ConsentModelFragmentImpl_ResponseAdapter$OnTCFCookieVendor`.toJson(writer, customScalarAdapters, it) }
    value.onNonTCFCookieVendor?.let {
      `ConsentModelFragmentImpl_ResponseAdapter$OnNonTCFCookieVendor`.toJson(writer, customScalarAdapters, it) }
  }
}
